/*
 * FeedModel that carries no data at all; only its type sets it apart from the other feed items.
 */
package app.social.feed.model;

public class EmptyFeedItem implements FeedModel {
}
