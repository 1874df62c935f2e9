package app.allfuture.common.paging;

/**
 * One cover picture of a cover set (the event form's cover page): its URL and its size.
 */
public class Cover {
    public String mediaUrl;
    public ImageSize content;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public ImageSize getContent() {
        return content;
    }

    public void setContent(ImageSize content) {
        this.content = content;
    }
}
