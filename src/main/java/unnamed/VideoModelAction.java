/*
 * Function for a CommunityFeedFragment owner that opens a VideoFragment for a VideoModel. Kinds 0
 * and 1 do the same. It takes an ExtraTransaction from the fragment's activity, sets its
 * animations, builds the VideoFragment with newInstance and starts it. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.ExtraTransaction;

import app.community.feed.CommunityFeedFragment;
import app.player.core.VideoModel;
import app.remind.calendar.VideoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoModelAction extends Lambda<Unit> implements Function1<VideoModel, Unit> {
    public final int kind;
    public final Object owner;

    public VideoModelAction(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(VideoModel videoModel) {
        int kind = this.kind;
        if (kind == 0) {
            // A null videoModel fails here, naming the parameter videoModel, before any
            // transaction is created.
            Intrinsics.checkNotNullParameter(videoModel, "videoModel");
            ExtraTransaction extraTransaction = CommunityFeedFragment.activityOf((CommunityFeedFragment) this.owner).extraTransaction();
            // Animations are set before start, so they apply to the transaction that pushes the
            // video fragment.
            extraTransaction.setCustomAnimations(R.anim.h_fragment_enter, R.anim.h_fragment_pop_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_exit);
            VideoFragment videoFragment = VideoFragment.Companion.newInstance(videoModel);
            extraTransaction.start(videoFragment);
            return Unit.INSTANCE;
        } else if (kind == 1) {
            Intrinsics.checkNotNullParameter(videoModel, "videoModel");
            ExtraTransaction extraTransaction = CommunityFeedFragment.activityOf((CommunityFeedFragment) this.owner).extraTransaction();
            extraTransaction.setCustomAnimations(R.anim.h_fragment_enter, R.anim.h_fragment_pop_exit, R.anim.h_fragment_pop_enter, R.anim.h_fragment_exit);
            VideoFragment videoFragment = VideoFragment.Companion.newInstance(videoModel);
            extraTransaction.start(videoFragment);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
