/*
 * Groups the parts of one feed entry: action strings, a title, tag names, circles and two lists of
 * CommentContent. Every accessor passes its field straight through. The list setters therefore
 * store the caller's list itself, so later changes to that list show up here. Nothing guards
 * against null lists or fills in defaults.
 */
package app.user.bean;

import app.richeditor.model.CommentContent;

import java.util.List;

public class FeedContent {
    public String activityAction;
    public String articleAction;
    public List<CircleInfo> circles;
    /**
     * commentContent and contentItems share the CommentContent element type but are separate
     * fields, and setting one never touches the other.
     */
    public List<CommentContent> commentContent;
    public String commentUrl;
    public List<CommentContent> contentItems;
    public String guessOption;
    /**
     * Tag names are plain strings, and duplicates or empty entries are kept as given.
     */
    public List<String> tagName;
    public String title;

    public String getActivityAction() {
        return activityAction;
    }

    public String getArticleAction() {
        return articleAction;
    }

    public List<CircleInfo> getCircles() {
        return circles;
    }

    public List<CommentContent> getCommentContent() {
        return commentContent;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public List<CommentContent> getContentItems() {
        return contentItems;
    }

    public String getGuessOption() {
        return guessOption;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityAction(String activityAction) {
        this.activityAction = activityAction;
    }

    public void setArticleAction(String articleAction) {
        this.articleAction = articleAction;
    }

    /**
     * The parameter is named list, but it is assigned to circles as the same reference passed in.
     */
    public void setCircles(List<CircleInfo> list) {
        this.circles = list;
    }

    public void setCommentContent(List<CommentContent> commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setContentItems(List<CommentContent> contentItems) {
        this.contentItems = contentItems;
    }

    public void setGuessOption(String guessOption) {
        this.guessOption = guessOption;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
