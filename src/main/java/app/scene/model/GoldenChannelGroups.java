/*
 * Uses the same three-list grouping as ChannelGroups, but for GoldenPositionBean and typed as
 * List, so any List implementation can be set. The lists start empty and getters return the live
 * list. A null passed to a setter is stored and returned unchanged.
 */
package app.scene.model;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import java.util.ArrayList;
import java.util.List;

public class GoldenChannelGroups {
    public List<GoldenPositionBean> cancelChannels = new ArrayList<>();
    public List<GoldenPositionBean> myChannels = new ArrayList<>();
    public List<GoldenPositionBean> otherChannels = new ArrayList<>();

    public List<GoldenPositionBean> getCancelChannels() {
        return cancelChannels;
    }

    public void setCancelChannels(List<GoldenPositionBean> cancelChannels) {
        this.cancelChannels = cancelChannels;
    }

    public List<GoldenPositionBean> getMyChannels() {
        return myChannels;
    }

    public void setMyChannels(List<GoldenPositionBean> myChannels) {
        this.myChannels = myChannels;
    }

    public List<GoldenPositionBean> getOtherChannels() {
        return otherChannels;
    }

    public void setOtherChannels(List<GoldenPositionBean> otherChannels) {
        this.otherChannels = otherChannels;
    }
}
