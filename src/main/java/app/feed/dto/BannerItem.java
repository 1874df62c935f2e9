package app.feed.dto;

import java.util.List;

/**
 * The banner row at the top of the game feed: the channel's board list, shown as one strip.
 */
public class BannerItem implements FeedItem2 {
    public List<?> dataList;

    public BannerItem(List<?> dataList) {
        this.dataList = dataList;
    }

    public List<?> getDataList() {
        return dataList;
    }
}
