/*
 * Holds the parts of a new social post (target id, title, entrance, text, images, video and tags)
 * and turns them into one SocialPublishRequest. A bit mask given to the main constructor can blank
 * out chosen parts, and toPublishRequest then skips each null part, so the request carries only
 * the blocks that were set.
 */
package app.comment;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.VideoInfo;
import app.richeditor.model.CommentContent;
import app.allfuture.comment.model.SocialPublishRequest;
import app.tag.Tag2;

import java.util.ArrayList;
import java.util.List;

public final class CommentDraft {
    public final long socialId;
    public final String title;
    public final String entrance;
    public final String text;
    public final List<ImageInfo> images;
    public final VideoInfo video;
    public final List<Tag2> tags;

    /**
     * Each set bit in i replaces one argument: 1 zeroes socialId, 2 nulls title, 16 images, 32
     * video and 64 tags, while entrance and text are always kept as given. The list parameters are
     * raw, so their element types are not checked here.
     */
    public CommentDraft(long socialId, String title, String entrance, String text, List images, VideoInfo video, List tags, int i) {
        socialId = (i & 1) != 0 ? 0L : socialId;
        title = (i & 2) != 0 ? null : title;
        images = (i & 16) != 0 ? null : images;
        video = (i & 32) != 0 ? null : video;
        tags = (i & 64) != 0 ? null : tags;
        this.socialId = socialId;
        this.title = title;
        this.entrance = entrance;
        this.text = text;
        this.images = images;
        this.video = video;
        this.tags = tags;
    }

    /** Text only, the form the article page calls (images, video and tags left out). */
    public CommentDraft(long socialId, String title, String entrance, String text) {
        // 112 is 16 + 32 + 64, so images, video and tags become null while socialId and title pass
        // through.
        this(socialId, title, entrance, text, null, null, null, 112);
    }

    public final SocialPublishRequest toPublishRequest() {
        SocialPublishRequest socialPublishRequest = new SocialPublishRequest();
        socialPublishRequest.setTitle(this.title);
        socialPublishRequest.setCreateEntrance(this.entrance);
        socialPublishRequest.setSocialId(this.socialId);
        // Content blocks go in a fixed order: the text first, then one block per image in list
        // order, then the video. With no text, images or video the request gets an empty list.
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
        socialPublishRequest.setContent(arrayList);
        // Tags are passed as held, and are null when bit 64 was set.
        socialPublishRequest.setTags(this.tags);
        return socialPublishRequest;
    }
}
