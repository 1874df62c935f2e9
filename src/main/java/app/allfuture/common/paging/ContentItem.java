/*
 * One entry in a ContentGroup: an int id, a cover image, a remark, an in-app link string and a
 * title, stored as public fields with plain accessors.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class ContentItem implements Serializable {
    /**
     * 内容列表id
     */
    public int itemId;
    /**
     * 图标
     */
    public ImageInfo cover;
    /**
     * 描述
     */
    public String remark;
    /**
     * 端内链接
     */
    public String action;

    /**
     * 内容标题
     */
    public String itemTitle;


    /**
     * The link is returned as stored text; nothing here resolves or checks it before a caller uses
     * it.
     */
    public String getAction() {
        return action;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
