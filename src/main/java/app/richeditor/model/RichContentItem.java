/*
 * Holds one row of a rich post, which is either text with a style, hint, order number and topic
 * tags, or an image or video with its url, local path, size and video fields. Fields are public
 * and also reached through getters and setters. Row selection and ordered-list numbering are read
 * and written by the editor adapter.
 */
package app.richeditor.model;

import app.util6.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RichContentItem implements Serializable, Cloneable {

    public int type;


    public String url;     // if image    如果是图片，表示图片原始访问地址

    public String localPath;

    public boolean isRemote;   // 用来标示是否是网络路径,true 是，false 不是

    public int mediaType;  //0 是图片，1 是视频

    public int width;      // if image    如果是图片，表示图片的宽度

    public int height;     // if image    如果是图片，表示图片的高度

    public String thumb;     // if video    如果是视频，表示视频的缩略图

    public long duration;       // if video    如果是视频，表示视频的时长

    public String source;  // 文本源

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int orderIndex;// 每行文本的顺序

    /**
     * Toggled by tapping the image in the adapter and cleared by the description label's click
     * listener. Together with the adapter's current index, it decides whether the row is shown
     * focused.
     */
    public boolean isSelectedShow = false;

    public int curIndex;

    public List<PostTag> postTags;


    /**
     * Creates the list the first time it is asked for, so the result is never null. The returned
     * list is the stored one, so adding to it changes this item.
     */
    public List<PostTag> getPostTags() {
        if(postTags == null){
            postTags=new ArrayList<>();
        }
        return postTags;
    }

    /**
     * Defaults to "CONTENT". Runs of items whose style is "OL" are numbered through orderIndex by
     * renumberOrderedItems.
     */
    public String style="CONTENT";

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Returns the int media type; the adapter treats 1 as video and anything else as image.
     */
    public int isMediaType() {
        return mediaType;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    public String getThumb() {
        return thumb;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // 语句头部的文本提示
    public transient RichSpannableString hint;

    /**
     * Builds a new string each call. StringBuilder turns a null source or str into the text
     * "null".
     */
    public void append(String str) {
        source = new StringBuilder().append(source).append(str).toString();
    }

    /**
     * Object.clone gives a shallow copy, so the postTags list and hint are shared with the
     * original. The catch returns null, but it cannot be reached because the class is Cloneable.
     */
    @Override
    public Object clone() {
        try {
            return (RichContentItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public RichContentItem() {
    }

    public RichContentItem(int type2, String source2, String hint2) {
        this.type = type2;
        this.source = source2;
        this.hint = new RichSpannableString(hint2);
    }

    public RichContentItem(int type2, String source2, RichSpannableString hint2) {
        this.type = type2;
        this.source = source2;
        this.hint = hint2;
    }

    /**
     * When either width or height is 0, both are replaced by the first two entries that
     * CommonUtils.getImageSize returns for the url. Otherwise the passed values are kept.
     */
    public RichContentItem(int type2, String url2, int width2, int height2) {
        this.type = type2;
        this.url = url2;
        if (width2 == 0 || height2 == 0) {
            int[] ints = CommonUtils.getImageSize(url2);
            this.width = ints[0];
            this.height = ints[1];
            return;
        }
        this.width = width2;
        this.height = height2;
    }

    public RichContentItem(int type2, String url2, int width2, int height2, int mediaType2, boolean isRemote2, String thumb2, long duration2,String localPath2) {
        this.type = type2;
        this.url = url2;
        this.mediaType = mediaType2;
        this.isRemote=isRemote2;
        this.thumb = thumb2;
        this.duration = duration2;
        this.localPath=localPath2;
        // Size lookup uses url, not localPath, even for local media.
        if (width2 == 0 || height2 == 0) {
            int[] ints = CommonUtils.getImageSize(url2);
            this.width = ints[0];
            this.height = ints[1];
            return;
        }
        this.width = width2;
        this.height = height2;
    }


}
