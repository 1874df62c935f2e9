/*
 * Holds a comment or reply to send (target social id and type, an optional comment being answered,
 * text, images and a video) and builds the CommentPublishRequest for it. When a target comment is
 * present, toRequest takes the social id, type and root from that comment rather than from the
 * fields, and derives the reply level and parent from it.
 */
package app.comment;

import app.allfuture.comment.model.Comment;
import app.richeditor.model.CommentContent;
import app.allfuture.comment.model.CommentPublishRequest;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class CommentPayload {
    public final long socialId;
    public final String socialType;
    public final Comment target;
    public final String text;
    public final List<ImageInfo> images;
    public final VideoInfo video;

    /**
     * Setting bit 16 of defaultsMask replaces images with null, bit 32 video.
     */
    public CommentPayload(long socialId, String socialType, Comment target, String text, List images, VideoInfo video, int defaultsMask) {
        images = (defaultsMask & 16) != 0 ? null : images;
        this.socialId = socialId;
        this.socialType = socialType;
        this.target = target;
        this.text = text;
        this.images = images;
        this.video = (defaultsMask & 32) != 0 ? null : video;
    }

    /** Text only, the form the article page calls (images and video left out). */
    public CommentPayload(long socialId, String socialType, Comment target, String text) {
        // 48 is 16 + 32, so both images and video are null and only text is sent.
        this(socialId, socialType, target, text, null, null, 48);
    }

    /**
     * Keeps the images and the video as given.
     */
    public CommentPayload(long socialId, String socialType, Comment target, String text, List<? extends ImageInfo> images, VideoInfo video) {
        this.socialId = socialId;
        this.socialType = socialType;
        this.target = target;
        this.text = text;
        // The list is stored as passed, without a copy here, so later changes to it show up in
        // toRequest.
        this.images = (List<ImageInfo>) images;
        this.video = video;
    }

    public final CommentPublishRequest toRequest() {
        long parentCommentId;
        CommentPublishRequest commentPublishRequest = new CommentPublishRequest();
        commentPublishRequest.setSocialId(this.socialId);
        commentPublishRequest.setSocialType(this.socialType);
        Comment comment = this.target;
        // A reply takes over the social target of the comment it answers
        if (comment != null) {
            // A target at level 0 gives parent id 0, and a deeper target gives its own id.
            // Answering a level-0 comment with id 7 sends parent 0 and level 1; answering a
            // level-1 comment with id 9 sends parent 9 and level 2.
            if (comment.getCommentLevel() > 0) {
                parentCommentId = comment.getId();
            } else {
                parentCommentId = 0L;
            }
            commentPublishRequest.setParentCommentId(parentCommentId);
            // toUserId is left unset when the target carries no user info.
            if (comment.getUserInfo() != null) {
                UserInfo2 userInfo = comment.getUserInfo();
                commentPublishRequest.setToUserId(userInfo.getId());
            }
            commentPublishRequest.setCommentLevel(comment.getCommentLevel() + 1);
            commentPublishRequest.setSocialType(comment.getSocialType());
            commentPublishRequest.setSocialId(comment.getSocialId());
            commentPublishRequest.setRootCommentId(comment.getRootCommentId());
        }
        // Blocks follow a fixed order: text, then each image in list order, then the video. Each
        // is styled CONTENT and a null part adds nothing, so an all-null payload sends an empty
        // list.
        List arrayList = new ArrayList();
        String str = this.text;
        if (str != null) {
            CommentContent commentContent = new CommentContent();
            commentContent.setType("TEXT");
            commentContent.setText(str);
            commentContent.setStyle("CONTENT");
            arrayList.add(commentContent);
        }
        List<ImageInfo> list = this.images;
        if (list != null) {
            for (ImageInfo imageInfo : list) {
                CommentContent commentContent2 = new CommentContent();
                commentContent2.setType("IMAGE");
                commentContent2.setUrl(imageInfo.getUrl());
                commentContent2.setWidth(imageInfo.getWidth());
                commentContent2.setHeight(imageInfo.getHeight());
                commentContent2.setStyle("CONTENT");
                arrayList.add(commentContent2);
            }
        }
        // Only the video block also carries a thumbnail and a duration.
        VideoInfo videoInfo = this.video;
        if (videoInfo != null) {
            CommentContent commentContent3 = new CommentContent();
            commentContent3.setType("VIDEO");
            commentContent3.setUrl(videoInfo.getUrl());
            commentContent3.setWidth(videoInfo.getWidth());
            commentContent3.setHeight(videoInfo.getHeight());
            commentContent3.setThumb(videoInfo.getThumb());
            commentContent3.setDuration(videoInfo.getDuration());
            commentContent3.setStyle("CONTENT");
            arrayList.add(commentContent3);
        }
        commentPublishRequest.setContent(arrayList);
        return commentPublishRequest;
    }
}
