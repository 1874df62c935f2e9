/*
 * Base class for feed card holders that show a video; each subclass supplies the control view
 * through createPlayerHelper.
 */
package app.community.feed.card;

import android.view.View;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseVideoViewHolder extends BaseViewHolder2 {
    public abstract BaseVideoControlView createPlayerHelper();

    /** The card's player view (its control view, which drives the player). */
    public BaseVideoControlView getVideoView() {
        // Calls the subclass hook on every access; no caching happens here.
        return createPlayerHelper();
    }

    public BaseVideoViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
