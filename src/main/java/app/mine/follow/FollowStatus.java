package app.mine.follow;

import androidx.lifecycle.MutableLiveData;

/**
 * The signed-in user's follow changes made on a personal page: a follow or unfollow sets both
 * values (true for a follow), and the user's own page reloads its dynamics on each change. The
 * own page reads it as UserRelationManager.
 */
public class FollowStatus {
    private static final FollowStatus instance = new FollowStatus();

    public final MutableLiveData<Boolean> followChanged = new MutableLiveData<>();
    public final MutableLiveData<Boolean> followStateChanged = new MutableLiveData<>();

    public static FollowStatus getInstance() {
        return instance;
    }
}
