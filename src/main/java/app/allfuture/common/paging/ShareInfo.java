/*
 * Serializable bundle of sharing data: a title, description, link and icon for a normal share,
 * plus an id, link and title for a mini-program share. Every field is a public String except
 * shareIcon, which reuses ImageInfo, and each has a plain getter and setter with no validation or
 * defaults, so any of them may be null when read.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String miniProgramId;//    String  小程序配置	小程序路径(唯一标识)
    /**
     * Stored as its own string beside miniProgramId; nothing in this class derives one from the
     * other.
     */
    public String miniProgramLink;
    public String miniProgramShareTitle;// String  小程序分享时的title
    public String shareDesc; //  String  分享描述
    public ImageInfo shareIcon;//    ImageInfo	ImageInfo对象 分享图
    public String shareLink;//    String  分享链接
    public String shareTitle;//    String  分享Title

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getMiniProgramLink() {
        return miniProgramLink;
    }

    public String getMiniProgramShareTitle() {
        return miniProgramShareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public ImageInfo getShareIcon() {
        return shareIcon;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramLink(String miniProgramLink) {
        this.miniProgramLink = miniProgramLink;
    }

    public void setMiniProgramShareTitle(String miniProgramShareTitle) {
        this.miniProgramShareTitle = miniProgramShareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareIcon(ImageInfo shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
