/*
 * Video metadata extending ImageInfo, adding a duration and a thumbnail path that getThumb turns
 * into an absolute address.
 */
package app.allfuture.common.paging;

import app.util3.Utils;

import java.io.Serializable;

public class VideoInfo extends ImageInfo implements Serializable {

    public long duration;//视频时长
    public String thumb;//视频缩略图

    public VideoInfo() {
    }

    public VideoInfo(String url) {
        super(url);
    }

    public long getDuration() {
        return duration;
    }

    public String getThumb() {
        // A thumb not starting with http gets https: prefixed, so a value beginning with // gains
        // the scheme in front; null stays null.
        return thumb == null ? null : (thumb.startsWith("http") ? thumb : Utils.newStringBuilder("https:").append(thumb).toString());
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
