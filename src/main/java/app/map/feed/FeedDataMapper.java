/*
 * Contract for a step that takes a home request and returns the request to use in its place.
 */
package app.map.feed;

import app.allfuture.common.paging.HomeRequest;

/**
 * 转换请求
 */
public interface FeedDataMapper {
    HomeRequest transform(HomeRequest request);
}
