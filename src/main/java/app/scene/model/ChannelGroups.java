/*
 * Sorts Channel objects into three lists (cancelled, own and other), each starting empty rather
 * than null. Getters return the live list, so changes made through them alter this object, and a
 * setter stores whatever list it is given, including null.
 */
package app.scene.model;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import java.util.ArrayList;

public class ChannelGroups {
    public ArrayList<Channel> cancelChannels = new ArrayList<>();
    public ArrayList<Channel> myChannels = new ArrayList<>();
    public ArrayList<Channel> otherChannels = new ArrayList<>();

    public ArrayList<Channel> getCancelChannels() {
        return cancelChannels;
    }

    public void setCancelChannels(ArrayList<Channel> cancelChannels) {
        this.cancelChannels = cancelChannels;
    }

    public ArrayList<Channel> getMyChannels() {
        return myChannels;
    }

    public void setMyChannels(ArrayList<Channel> myChannels) {
        this.myChannels = myChannels;
    }

    public ArrayList<Channel> getOtherChannels() {
        return otherChannels;
    }

    public void setOtherChannels(ArrayList<Channel> otherChannels) {
        this.otherChannels = otherChannels;
    }
}
