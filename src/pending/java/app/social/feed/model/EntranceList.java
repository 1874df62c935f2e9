package app.social.feed.model;

import java.util.List;

/**
 * Feed item that wraps a list of circle entrances. The list is null until it is set.
 */
public class EntranceList implements FeedModel {

    public List<CircleEntrance> entrances;

    public List<CircleEntrance> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<CircleEntrance> entrances) {
        this.entrances = entrances;
    }
}
