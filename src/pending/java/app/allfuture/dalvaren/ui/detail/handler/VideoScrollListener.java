/*
 * After each scroll of the detail list, uses the activity's VideoScrollHelper to check every
 * attached child that is a VIDEO item and stops its player once it has scrolled half out of view.
 * Nothing happens while the helper is null.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.allfuture.dalvaren.ui.detail.handler.video.VideoScrollHelper;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import app.player.core.VideoPlayerController;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;

import java.util.Objects;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final GameDetailActivity activity;

    public VideoScrollListener(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VideoScrollHelper helper = this.activity.videoScrollHelper;
        if (helper != null) {
            int childCount = helper.recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = helper.recyclerView.getChildAt(i);
                // Adapter positions index helper.items directly, so that list must match the
                // adapter's data. Children with NO_POSITION, such as ones being removed, are
                // skipped.
                int position = helper.recyclerView.getChildAdapterPosition(childAt);
                if (position != RecyclerView.NO_POSITION && Objects.equals(helper.items.get(position).getType(), "VIDEO")) {
                    // visibleRect is shared and overwritten with each child's on-screen bounds in
                    // turn.
                    childAt.getGlobalVisibleRect(helper.visibleRect);
                    // Example: height 400 gives 200, with topOffset 0 and container bottom 1000. A
                    // child whose visible top is 800 stops because 800 + 200 ≥ 1000. At the upper
                    // edge it stops once its bottom minus 200 is at or below 44dp plus topOffset.
                    int height = childAt.getHeight() / 2;
                    // Stop the video once half of it has scrolled out of the visible area
                    if (helper.visibleRect.top - helper.topOffset + height >= helper.containerView.getBottom() || helper.visibleRect.bottom - height <= ResourceUtils.dpToPxRounded(44.0f) + helper.topOffset) {
                        // The row's own videoControlView is what gets handed to stopIfActive.
                        VideoPlayerController.getInstance().stopIfActive((BaseVideoControlView) childAt.findViewById(R.id.videoControlView));
                    }
                }
            }
        }
    }
}
