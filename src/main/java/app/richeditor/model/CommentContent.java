package app.richeditor.model;

/**
 * One block of a comment's or post's rich body: TEXT (text), IMAGE (url, width, height) or VIDEO
 * (url, thumb, width, height, duration); style is the paragraph style (CONTENT for plain text).
 */
public class CommentContent {
    public String type;
    public String text;
    public String url;
    public String thumb;
    public int width;
    public int height;
    public long duration;
    public String style;
    /** The block's place in an event's rich-text detail, as text ("0" first). */
    public String index;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
