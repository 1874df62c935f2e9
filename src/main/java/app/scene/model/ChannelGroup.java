package app.scene.model;

/**
 * A topic group of the channel chooser (FutureApi.getTagGroups): its id pages the group's topics
 * (getGroupTagList), its name labels the group's tab.
 */
public class ChannelGroup {
    public long id;
    public String groupName;

    public long getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
