/*
 * Zero-argument action that opens PickMediaActivity from the held PostCommentFragment. It hands
 * over a MediaState with compression and upload switched on, under the extra key PickMedia.
 * Because it uses startActivityForResult with request code 1112, the fragment receives the outcome
 * through its own onActivityResult.
 */
package app.comment;

import android.content.Intent;

import androidx.fragment.app.Fragment;


import app.imagepicker.media.MediaBeanHelper;
import app.media.picker.model.MediaState;
import com.brimemex.future.marble.moudle.imagepicker.media.PickMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickMediaAction extends Lambda implements Function0 {

    public final PostCommentFragment fragment;

    public PickMediaAction(PostCommentFragment postCommentFragment) {
        super(0);
        this.fragment = postCommentFragment;
    }

    @Override
    public Object invoke() {
        if (MediaBeanHelper.Companion == null) {
            throw null;
        }
        MediaState mediaState = new MediaState();
        mediaState.setCompress(true);
        mediaState.setUpload(true);

        Fragment activityStarter = this.fragment;
        Intrinsics.checkNotNullParameter(activityStarter, "activityStarter");
        // requireContext throws when the fragment is not attached to a context, so the action must
        // run only while the fragment is attached.
        Intent intent = new Intent(activityStarter.requireContext(), PickMediaActivity.class);
        intent.putExtra("PickMedia", mediaState);
        activityStarter.startActivityForResult(intent, 1112);
        return Unit.INSTANCE;
    }
}
