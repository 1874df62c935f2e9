/*
 * Empty marker interface with no methods, implemented by GameFeed.GameFeedItem.
 */
package app.feed.dto;

public interface FeedItem2 {}
