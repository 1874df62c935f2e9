/*
 * Carries a post to publish: its id, title, rich content, tags and an entrance string, stored as
 * public fields with plain accessors. Its tags are Tag2 objects, not the CommonTag type used by
 * ActivityItem and PublishDraft.
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import app.tag.Tag2;

import java.util.List;

/**
 * <p>Description: 发布社交请求信息 </p>
 */

public class SocialPublishRequest {

    /**
     * A primitive long, so a request that never calls setSocialId holds 0.
     */
    public long socialId;

    public String title;

    public List<CommentContent> content;

    public List<Tag2> tags;

    public String createEntrance;

    public List<CommentContent> getContent() {
        return content;
    }

    public String getCreateEntrance() {
        return createEntrance;
    }

    public long getSocialId() {
        return socialId;
    }

    public List<Tag2> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(List<CommentContent> content) {
        this.content = content;
    }

    public void setCreateEntrance(String createEntrance) {
        this.createEntrance = createEntrance;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setTags(List<Tag2> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
