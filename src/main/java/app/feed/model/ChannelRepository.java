package app.feed.model;

import app.allfuture.network.api.ApiRepository;

/**
 * 频道Repository
 */
public final class ChannelRepository extends ApiRepository {
}
