package app.feed.dto;

import java.util.List;

/**
 * The banner row at the top of the game feed's first page: the game channel's banners, shown as
 * one strip (GameBannerDelegate).
 */
public class BannerItem implements FeedItem2 {
    public final List<?> dataList;

    public BannerItem(List<?> dataList) {
        this.dataList = dataList;
    }
}
