/*
 * Handles taps on the follow button of a venue node page. It builds an AttentionRelation for the
 * node with attention type 4. If the venue is followed, it shows a CommonDialogFragment and
 * unfollows only from onConfirm; otherwise it follows at once. Either way the request goes to
 * NodeViewModel.updateRelation, the shared ActivityPlace flag is flipped, the view refreshes and
 * the button is disabled without waiting for the result. Neither path reports an analytics event.
 */
package app.node;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.node.NoAvatarSingleNodeActivity;

import allfuture.profile.dialog.CommonDialogConfigurator;

import app.allfuture.common.paging.ActivityPlace;
import app.user.bean.AttentionRelation;

import app.util3.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class VenueFollowClickListener implements View.OnClickListener {
    public final NoAvatarSingleNodeActivity activity;
    public final ActivityPlace venue;

    public VenueFollowClickListener(NoAvatarSingleNodeActivity noAvatarSingleNodeActivity, ActivityPlace activityPlace) {
        this.activity = noAvatarSingleNodeActivity;
        this.venue = activityPlace;
    }

    @Override
    public final void onClick(View view) {
        final AttentionRelation attentionRelation = new AttentionRelation();
        attentionRelation.setToId(this.activity.nodeId);
        attentionRelation.setAttentionType(4);
        if (this.venue.isHasFollowed()) {
            // The strings are read before the dialog is built; the message and both labels go into
            // its argument bundle.
            String message = this.activity.getString(R.string.all_future_unfollow_confirm);
            String cancelLabel = this.activity.getString(R.string.cancel);
            String confirmLabel = this.activity.getString(R.string.confirm);
            CommonDialogFragment.CommonDialogListener dialogListener = new CommonDialogFragment.CommonDialogListener() {
                @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
                public void onCancel() {
                }

                @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
                public void onDismiss() {
                    CommonDialogConfigurator.configure(this);
                }

                @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
                public void onConfirm() {
                    // Type 0 marks an unfollow, which makes updateRelation show the unfollow toast
                    // and clear the global follow flags on success.
                    attentionRelation.setRelationType(0);
                    VenueFollowClickListener.this.activity.getNodeViewModel().updateRelation(attentionRelation);
                    // The shared venue flag flips before any answer arrives, so updateFollowState
                    // draws the new state at once.
                    VenueFollowClickListener.this.venue.setHasFollowed(false);
                    VenueFollowClickListener.this.activity.updateFollowState(VenueFollowClickListener.this.venue);
                    TextView textView = (TextView) VenueFollowClickListener.this.activity._$_findCachedViewById(R.id.btn_follow);
                    Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
                    textView.setEnabled(false);
                }
            };
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
            // Argument keys 1 to 5 carry the message, a null second value, the cancel label, the
            // confirm label and a false flag; the dialog reads them by these keys.
            Bundle newBundle = Utils.newBundle("intent_param_1", message, "intent_param_2", null);
            newBundle.putString("intent_param_3", cancelLabel);
            newBundle.putString("intent_param_4", confirmLabel);
            newBundle.putBoolean("intent_param_5", false);
            commonDialogFragment.setArguments(newBundle);
            // The listener is attached directly to the instance rather than passed through the
            // bundle.
            commonDialogFragment.listener = dialogListener;
            // Shown on the activity's fragment manager with an empty tag.
            commonDialogFragment.showDialog(this.activity.getSupportFragmentManager(), "");
            // Returning keeps the follow path below from running before the user confirms.
            return;
        }
        // Following needs no confirmation, so type 1 is sent straight away.
        attentionRelation.setRelationType(1);
        this.activity.getNodeViewModel().updateRelation(attentionRelation);
        this.venue.setHasFollowed(true);
        this.activity.updateFollowState(this.venue);
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.btn_follow);
        Intrinsics.checkNotNullExpressionValue(textView, "btn_follow");
        // The button is disabled after the update so further taps are not delivered; this listener
        // never enables it again.
        textView.setEnabled(false);
    }
}
