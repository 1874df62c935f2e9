/*
 * Adds vertical gaps around RecyclerView items. The first item gets topOffset above it, the last
 * gets bottomOffset below it, and every item after the first gets middleOffset above it, so
 * middleOffset is the gap between neighbours.
 */
package app.future.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalEdgeDecoration extends RecyclerView.ItemDecoration {
    public final int bottomOffset;
    public final int topOffset;
    public final int middleOffset;



    public VerticalEdgeDecoration(int topOffset, int bottomOffset, int middleOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.middleOffset = middleOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topOffset;
        }

        // The target is itemCount - 1, or 0 when there is no adapter, in which case position 0
        // also gets bottomOffset. In a one-item list, the single item gets both topOffset and
        // bottomOffset.
        if (parent.getChildAdapterPosition(view) == (parent.getAdapter() != null ? parent.getAdapter().getItemCount() - 1 : 0)) {
            outRect.bottom = bottomOffset;
        }
        // Testing for > 0 rather than != 0 keeps topOffset on the first item.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = middleOffset;
        }
    }
}
