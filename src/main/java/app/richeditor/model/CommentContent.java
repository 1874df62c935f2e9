package app.richeditor.model;

/**
 * One block of a comment's or post's rich body: TEXT (text), IMAGE (url, width, height) or VIDEO
 * (url, thumb, width, height, duration).
 */
public class CommentContent {
    public String type;
    public String text;
    public String url;
    public String thumb;
    public int width;
    public int height;
    public long duration;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
