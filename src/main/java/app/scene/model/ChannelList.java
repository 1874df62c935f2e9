/*
 * Holds two lists of Channel2, cancelled and current; unlike the grouped classes, both are null
 * until set, so readers must check them.
 */
package app.scene.model;

import java.util.List;

/**
 * Channel and cancelChannel list
 */
public class ChannelList {

    public List<Channel2> cancelChannels;
    public List<Channel2> channels;

    public List<Channel2> getCancelChannels() {
        return cancelChannels;
    }

    public void setCancelChannels(List<Channel2> cancelChannels) {
        this.cancelChannels = cancelChannels;
    }

    public List<Channel2> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel2> channels) {
        this.channels = channels;
    }
}
