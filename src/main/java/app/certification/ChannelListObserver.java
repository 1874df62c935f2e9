/*
 * Shows or hides the host fragment's channel section each time the observed channel groups change.
 * A non-empty my-channels list makes the channel layout and the blank spacer visible and hands the
 * channel adapter a fresh mutable copy of the list. A null group, a null list or an empty list
 * hides both views instead and leaves the adapter's data untouched.
 */
package app.certification;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.scene.model.GoldenChannelGroups;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChannelListObserver implements Observer<GoldenChannelGroups> {

    public final PersonalFragment host;

    @Override
    public void onChanged(GoldenChannelGroups t) {
        // Both tests are needed: a null group or null list falls to the hiding branch, and so does
        // a list of size zero.
        if ((t != null ? t.getMyChannels() : null) != null && t.getMyChannels().size() > 0) {
            List<GoldenPositionBean> myChannels = t.getMyChannels();
            if (myChannels != null) {
                RelativeLayout channelLayout = (RelativeLayout) this.host._$_findCachedViewById(R.id.layout_channel);
                Intrinsics.checkNotNullExpressionValue(channelLayout, "layout_channel");
                channelLayout.setVisibility(View.VISIBLE);
                View blankView = this.host._$_findCachedViewById(R.id.view_blank);
                Intrinsics.checkNotNullExpressionValue(blankView, "view_blank");
                blankView.setVisibility(View.VISIBLE);
                // A new mutable copy is passed, so later changes made through the adapter do not
                // touch the list held by the observed groups.
                this.host.channelAdapter.setNewData(CollectionsKt.toMutableList(myChannels));
            }
        } else {
            RelativeLayout channelLayout = (RelativeLayout) this.host._$_findCachedViewById(R.id.layout_channel);
            Intrinsics.checkNotNullExpressionValue(channelLayout, "layout_channel");
            channelLayout.setVisibility(View.GONE);
            View blankView = this.host._$_findCachedViewById(R.id.view_blank);
            Intrinsics.checkNotNullExpressionValue(blankView, "view_blank");
            blankView.setVisibility(View.GONE);
        }

    }

    public ChannelListObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
