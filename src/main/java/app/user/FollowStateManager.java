package app.user;

import androidx.lifecycle.MutableLiveData;

/**
 * Follow changes made on one screen (a personal page) for the lists that show the same target:
 * the new follow state of the user or tag last opened from them.
 */
public class FollowStateManager {
    private static final FollowStateManager INSTANCE = new FollowStateManager();

    public final MutableLiveData<Boolean> userFollowState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tagFollowState = new MutableLiveData<>();

    public static FollowStateManager getInstance() {
        return INSTANCE;
    }
}
