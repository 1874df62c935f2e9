/*
 * Generic page of results: paging counters, the page's items of type T, a separate special-follow
 * list with its own counters, and side data such as follow and recommended tags, banners and a
 * board action. Every accessor reads or writes one field directly; getPageWithoutData is the only
 * method that builds something, copying just the paging counters into a fresh object.
 */
package app.allfuture.common.paging;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;

import java.util.List;

public class PageData<T> {
    /**
     * 页索引值
     */
    public int page;

    /**
     * 分页大小
     */
    public int size;

    /**
     * 总页数
     */
    public int totalPages;

    /**
     * 总元素个数
     */
    public int totalElements;

    /**
     * Items of this page; null until set.
     */
    public List<T> list;

    /**
     * Entries of the special-follow module, counted by specialTotalPages and specialTotalElements
     * rather than totalPages and totalElements.
     */
    public List<T> specialList;

    /**
     * Tag lists are typed RecommendTag regardless of T, so they do not change with the page's item
     * type.
     */
    public List<RecommendTag> followTags;

    public List<RecommendTag> recommendTags;

    /**
     * Banner style and banner list are independent fields; setting one leaves the other as it was.
     */
    public BannerInfo bannerStyle;

    public List<Banner> banners;

    public String boardCollectionAction;

    public String dataType;

    /**
     * 特别关注模块总页数
     */
    public int specialTotalPages;

    /**
     * 特别关注模块总元素个数
     */
    public int specialTotalElements;

    /**
     * A raw long with no unit fixed in this class; it reads 0 until set.
     */
    public long timestamp;

    /**
     * A plain flag, false by default, with no effect on any other field here.
     */
    public boolean history;

    public BannerInfo getBannerStyle() {
        return bannerStyle;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getBoardCollectionAction() {
        return boardCollectionAction;
    }

    public String getDataType() {
        return dataType;
    }

    public List<RecommendTag> getFollowTags() {
        return followTags;
    }

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }


    public List<RecommendTag> getRecommendTags() {
        return recommendTags;
    }

    public int getSize() {
        return size;
    }

    public List<T> getSpecialList() {
        return specialList;
    }

    public int getSpecialTotalElements() {
        return specialTotalElements;
    }

    public int getSpecialTotalPages() {
        return specialTotalPages;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isHistory() {
        return history;
    }

    public void setBannerStyle(BannerInfo bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setBoardCollectionAction(String boardCollectionAction) {
        this.boardCollectionAction = boardCollectionAction;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setFollowTags(List<RecommendTag> followTags) {
        this.followTags = followTags;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecommendTags(List<RecommendTag> recommendTags) {
        this.recommendTags = recommendTags;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpecialList(List<T> specialList) {
        this.specialList = specialList;
    }

    public void setSpecialTotalElements(int specialTotalElements) {
        this.specialTotalElements = specialTotalElements;
    }

    public void setSpecialTotalPages(int specialTotalPages) {
        this.specialTotalPages = specialTotalPages;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Copies only page, totalPages and totalElements into a new raw PageData; size, both lists,
     * tags, banners, special counters, timestamp and history stay 0, null or false. E.g. page 2 of
     * 5 with 93 elements and size 20 gives page 2, totalPages 5, totalElements 93, size 0, list
     * null. The raw return type means assigning it to a typed PageData gives an unchecked warning.
     */
    public PageData getPageWithoutData() {
        PageData pageData = new PageData();
        pageData.setPage(getPage());
        pageData.setTotalPages(getTotalPages());
        pageData.setTotalElements(getTotalElements());
        return pageData;
    }
}
