/*
 * FeedModel that pairs a list of Banner objects with a list of CircleInfo entrance items; both are
 * public fields whose setters store the passed list reference unchanged.
 */
package app.social.feed.model;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.user.bean.CircleInfo;

import java.util.List;

public class FeedHome implements FeedModel {

    public List<Banner> banners;
    public List<CircleInfo> entranceItems;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<CircleInfo> getEntranceItems() {
        return entranceItems;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setEntranceItems(List<CircleInfo> entranceItems) {
        this.entranceItems = entranceItems;
    }
}
