/*
 * A titled group of recommended content: one title string and a list of ContentItem entries, both
 * held as public fields with accessors.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class ContentGroup implements Serializable {
    /**
     * 内容标题
     */
    public String contentTitle;
    /**
     * 内容推荐列表
     */
    public List<ContentItem> itemContentList;

    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * Returns the live list, not a copy; it is null when none was set.
     */
    public List<ContentItem> getItemContentList() {
        return itemContentList;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setItemContentList(List<ContentItem> itemContentList) {
        this.itemContentList = itemContentList;
    }
}
