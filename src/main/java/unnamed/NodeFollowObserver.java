/*
 * Observes the outcome of a follow request for the venue shown by NoAvatarSingleNodeActivity.
 * Branch 0 only re-enables btn_follow. Branch 1 first sets venueObject's followed flag from the
 * relation type, then refreshes the follow UI from it, and only then re-enables the button. A null
 * relation leaves the button and the venue as they were in both branches.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import app.allfuture.common.paging.ActivityPlace;
import app.allfuture.common.paging.BaseCard;
import app.user.bean.AttentionRelation;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NodeFollowObserver<T> implements Observer<T> {
    // selects which of the bundled handlers runs
    public final int branch;
    public final Object target;

    @Override
    public final void onChanged(T t) {
        int i = this.branch;
        if (i != 0) {
            boolean followed;
            if (i != 1) {
                // An unknown branch raises a NullPointerException.
                throw null;
            } else if (((AttentionRelation) t) != null) {
                BaseCard venueCard = ((NoAvatarSingleNodeActivity) this.target).venueObject;
                // The venue must be loaded before a result arrives; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(venueCard);
                // The failed request's relation type gives the state before the tap: a failed
                // follow (1) leaves the venue unfollowed, a failed unfollow (0) followed.
                if (((AttentionRelation) t).getRelationType() != 1) {
                    followed = true;
                } else {
                    followed = false;
                }
                venueCard.setHasFollowed(followed);
                NoAvatarSingleNodeActivity noAvatarSingleNodeActivity = (NoAvatarSingleNodeActivity) this.target;
                // This is the same venueObject just updated, so updateFollowState sees the
                // restored flag.
                ActivityPlace activityPlace = noAvatarSingleNodeActivity.venueObject;
                Intrinsics.checkNotNull(activityPlace);
                noAvatarSingleNodeActivity.updateFollowState(activityPlace);
                TextView textView = (TextView) ((NoAvatarSingleNodeActivity) this.target)._$_findCachedViewById(R$id.btn_follow);
                Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
                // The button is enabled last, after state and UI agree, so the next tap starts
                // from the corrected flag.
                textView.setEnabled(true);
            }
        } else if (((AttentionRelation) t) != null) {
            TextView textView = (TextView) ((NoAvatarSingleNodeActivity) this.target)._$_findCachedViewById(R$id.btn_follow);
            Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
            textView.setEnabled(true);
        }
    }

    public NodeFollowObserver(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
