package app.home.search.model.item;

import java.util.ArrayList;
import java.util.List;

import app.city.search.model.item.ActivityItem;
import app.city.search.model.item.ChannelBean;
import app.city.search.model.item.NodeBean;

/**
 * One page of a home search: the matching channels and nodes (first page only) and a page of the
 * matching activities, with the activities' paging.
 */
public class SearchPage {
    public int page;
    public int totalElements;
    public int totalPages;
    public List<ChannelBean> channelList = new ArrayList<>();
    public List<NodeBean> nodeList = new ArrayList<>();
    public List<ActivityItem> infoList = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public List<NodeBean> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeBean> nodeList) {
        this.nodeList = nodeList;
    }

    public List<ActivityItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ActivityItem> infoList) {
        this.infoList = infoList;
    }
}
