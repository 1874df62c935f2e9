/*
 * Link entry with a title, a cover and an action string; unlike ContentItem, its cover uses the
 * imported Image type rather than ImageInfo, and the class is not Serializable.
 */
package app.allfuture.common.paging;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Image;

public class ItemLink {
    public String itemTitle;

    public Image cover;

    public String action;

    public String getAction() {
        return action;
    }

    public Image getCover() {
        return cover;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
