package app.feed.model;

import app.allfuture.network.api.ApiRepository;

/**
 * 资讯Repository
 */
public final class FeedRepository extends ApiRepository {
}
