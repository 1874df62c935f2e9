/*
 * Adds horizontal gaps around RecyclerView items. The first item gets startOffset on its left, the
 * last item gets endOffset on its right, and every item after the first gets middleOffset on its
 * left, so middleOffset is the gap between neighbours.
 */
package app.future.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int endOffset;
    public final int startOffset;
    public final int middleOffset;



    public EdgeSpacingDecoration(int startOffset, int endOffset, int middleOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.middleOffset = middleOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = startOffset;
        }

        // The target is itemCount - 1, or 0 when there is no adapter, in which case position 0
        // also gets endOffset. In a one-item list, the single item gets both startOffset and
        // endOffset.
        if (parent.getChildAdapterPosition(view) == (parent.getAdapter() != null ? parent.getAdapter().getItemCount() - 1 : 0)) {
            outRect.right = endOffset;
        }
        // Testing for > 0 rather than != 0 keeps startOffset on the first item.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = middleOffset;
        }
    }
}
