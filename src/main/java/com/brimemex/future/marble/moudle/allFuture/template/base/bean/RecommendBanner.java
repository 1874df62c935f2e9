/*
 * Groups a list of Banner entries with one BannerInfo style object; both public fields stay null
 * until set. Unlike most beans here, it does not implement Serializable.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.util.List;

public class RecommendBanner {

    public List<Banner> bannerList;
    public BannerInfo bannerStyle;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public BannerInfo getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBannerStyle(BannerInfo bannerStyle) {
        this.bannerStyle = bannerStyle;
    }
}
