package app.social.feed.model;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import java.util.List;

/**
 * Feed header item holding banners and circle entrances. Either list stays null until it is set,
 * so readers check both.
 */
public class FeedHome implements FeedModel {

    public List<Banner> banners;
    public List<CircleEntrance> entranceItems;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<CircleEntrance> getEntranceItems() {
        return entranceItems;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setEntranceItems(List<CircleEntrance> entranceItems) {
        this.entranceItems = entranceItems;
    }
}
