package app.feed.model;

import app.allfuture.network.api.ApiRepository;

/**
 * 专题Repository
 */
public final class BoardRepository extends ApiRepository {
}
