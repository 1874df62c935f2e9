/*
 * Spaces the items of a RecyclerView grid so that each gap between neighbours comes out at 2dp.
 * Every item gets a 2dp bottom inset, and only the two inner columns get side insets.
 */
package app.media.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 网格控件item间距
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        // The column count is fixed at four here rather than read from the layout manager.
        int spanCount = 4;
        int position = parent.getChildLayoutPosition(view); // item position
        // For example, position 6 gives column 2 and position 5 gives column 1.
        int column = position % spanCount; // item column

        outRect.bottom = (int) ResourceUtils.dpToPxFloat(2f);
        // Each gap adds up to 2dp: columns 0 and 1 meet with 0+2, columns 1 and 2 with 1+1, and
        // columns 2 and 3 with 2+0, so columns 0 and 3 keep no side inset.
        if (column == 1) {
            outRect.left = (int) ResourceUtils.dpToPxFloat(2f);
            outRect.right = (int) ResourceUtils.dpToPxFloat(1f);
        } else if (column == 2) {
            outRect.left = (int) ResourceUtils.dpToPxFloat(1f);
            outRect.right = (int) ResourceUtils.dpToPxFloat(2f);
        }
    }
}
