/*
 * Mutable holder for one page of topic results. It carries paging counters, a region-names string,
 * a timestamp, the result list and a second topic list. The getters and setters only read and
 * write the public fields without any checks, so the fields can also be changed directly.
 */
package app.channel.search.follow.model;

import app.scene.model.TopicItem;

import java.util.List;

public class ChannelPageData {

    public int page;//页数
    /**
     * Unlike the counters around it, this field has no unit stated; it is only stored and
     * returned.
     */
    public int size;
    public int totalPages;//总页数
    public int totalElements;//总记录数

    public String regionNames;

    /**
     * Kept as an int, so it holds only 32-bit values.
     */
    public int timestamp;
    /**
     * Both lists stay null until they are set, so callers must check before iterating.
     */
    public List<TopicItem> list;
    public List<TopicItem> moreTags;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public List<TopicItem> getList() {
        return list;
    }

    public List<TopicItem> getMoreTags() {
        return moreTags;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setRegionNames(String regionNames) {
        this.regionNames = regionNames;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setList(List<TopicItem> list) {
        this.list = list;
    }

    public void setMoreTags(List<TopicItem> moreTags) {
        this.moreTags = moreTags;
    }
}
