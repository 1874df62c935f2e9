package app.mine.follow;

import androidx.lifecycle.MutableLiveData;

import com.brimemex.future.marble.common.mvvm.EventLiveData;

/**
 * The signed-in user's follow changes made on a personal page: a follow or unfollow sets both
 * values (true for a follow), and the user's own page reloads its dynamics on each change made
 * while it is open (followChanged reaches only the observers there when it is set). The own page
 * reads it as UserRelationManager.
 */
public class FollowStatus {
    private static final FollowStatus instance = new FollowStatus();

    public final EventLiveData<Boolean> followChanged = new EventLiveData<>();
    public final MutableLiveData<Boolean> followStateChanged = new MutableLiveData<>();

    public static FollowStatus getInstance() {
        return instance;
    }
}
