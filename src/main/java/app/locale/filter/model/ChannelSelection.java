/*
 * Non-serializable carrier of one channel's chosen filters: the channel code, the chosen field and
 * option pairs, and the category id. Unlike ChannelFilter's long, the id here is a boxed Long and
 * can be null. It holds plain getters and setters only.
 */
package app.locale.filter.model;

import java.util.List;

public class ChannelSelection {
    public String channelCode;
    public Long commonCategoryId;
    public List<ChannelFilter.FilterOption2> chosenList;

    public String getChannelCode() {
        return channelCode;
    }

    public List<ChannelFilter.FilterOption2> getChosenList() {
        return chosenList;
    }

    public Long getCommonCategoryId() {
        return commonCategoryId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChosenList(List<ChannelFilter.FilterOption2> chosenList) {
        this.chosenList = chosenList;
    }

    public void setCommonCategoryId(Long commonCategoryId) {
        this.commonCategoryId = commonCategoryId;
    }
}
