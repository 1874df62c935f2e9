package app.router;

import java.io.Serializable;

import app.base.fragment.ActivityHost;

/**
 * Serializable route with enter, exit and update hooks, each given an ActivityHost; implementers'
 * fields must serialize too.
 */
public interface Route extends Serializable {
    void handleEnter(ActivityHost activityHost);

    void handleExit(ActivityHost activityHost);

    void handleUpdate(ActivityHost activityHost);
}
