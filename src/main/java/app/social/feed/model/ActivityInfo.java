package app.social.feed.model;

import app.allfuture.common.paging.ImageInfo;

import java.io.Serializable;

/**
 * An activity a post links to, shown under the card (SocialFeedInfo.activities): its name, cover
 * and the link a tap opens.
 */
public class ActivityInfo implements Serializable {
    public String name;
    public ImageInfo cover;
    public String action;

    public String getName() {
        return name;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public String getAction() {
        return action;
    }
}
