package app.home.search.model;

import app.allfuture.network.api.ApiRepository;

/**
 * Adds nothing to ApiRepository and only provides a separate type for home search.
 */
public final class HomeSearchModel extends ApiRepository {
}
