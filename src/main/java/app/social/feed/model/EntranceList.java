/*
 * FeedModel that holds a list of CircleInfo entries, readable through the public field or through
 * the getter and setter; the setter stores the list reference as passed, without copying it.
 */
package app.social.feed.model;

import app.user.bean.CircleInfo;

import java.util.List;

public class EntranceList implements FeedModel {

    public List<CircleInfo> entrances;

    public List<CircleInfo> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<CircleInfo> entrances) {
        this.entrances = entrances;
    }
}
