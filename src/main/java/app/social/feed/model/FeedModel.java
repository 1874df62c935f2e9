package app.social.feed.model;

/**
 * 推荐模块数据标记
 */
public interface FeedModel {
}
