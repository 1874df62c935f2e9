/*
 * Generic list row implementing ListItem, whose getItemType reports the int type each constructor
 * sets. A row holds one of three payloads: a single item of type T, a list of nested ListEntry
 * rows for collapsed content, or a banner list with its banner item type. hideTime is an extra
 * display flag that stays false until it is set.
 */
package app.allfuture.common.paging;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.common.adapter.ListItem;

import java.util.List;

public class ListEntry<T> implements ListItem {
    public String bannerItemType;
    public List<Banner> banners;
    public List<ListEntry> collapseItems;

    public boolean hideTime;

    public T item;
    public int type;

    public ListEntry(int type, List<ListEntry> collapseItems) {
        this.collapseItems = collapseItems;
        this.type = type;
    }

    public ListEntry(int type, T item) {
        this.type = type;
        this.item = item;
    }

    /**
     * Banner rows always start as type 3; setType can still change that afterwards.
     */
    public ListEntry(List<Banner> banners, String bannerItemType) {
        this.type = 3;
        this.banners = banners;
        this.bannerItemType = bannerItemType;
    }

    public String getBannerItemType() {
        return bannerItemType;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public List<ListEntry> getCollapseItems() {
        return collapseItems;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public boolean isHideTime() {
        return hideTime;
    }

    public void setBannerItemType(String bannerItemType) {
        this.bannerItemType = bannerItemType;
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }
}
