/*
 * Computes grid gaps from GridLayoutManager's span index and row (span group) index rather than
 * position % spanCount. Items that fill a whole row are skipped. The layout manager must be a
 * GridLayoutManager, because it is cast without a check.
 */
package app.future.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 如果Item布局为了撑满整行，占据多列，那么上面方法会导致item的间距不等的问题。因为column、spanCount 无法准确表示当前item的真实位置
 */
public class SpanGridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 等间距
     */
    public int spacing = 10;
    /**
     * The constructor sets this equal to spacing; it only differs if the public field is
     * reassigned.
     */
    public int verticalSpacing = 10;

    public boolean includeEdge = true;

    public SpanGridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int spanCount = layoutManager.getSpanCount(); // 总列数
        int position = parent.getChildLayoutPosition(view);
        // A full-width item returns before any offset is set here, so it gets no gaps from this
        // decoration.
        if (layoutManager.getSpanSizeLookup().getSpanSize(position) == spanCount) {
            return;// item 占满整行 不做处理
        }
        // The span index is the column of the item's first span, which stays correct when earlier
        // items span several columns.
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();// item 所在列
        final int row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount); // item 所在第 几 行
        if (includeEdge) {
            // Example with spacing 12 and spanCount 4: column 0 gets left 12 and right 3, column 1
            // gets 9 and 6, and column 3 gets 3 and 12. Each inner gap (3 + 9) is 12, and both
            // outer edges are 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; every row gets a bottom gap, so rows stay
            // verticalSpacing apart.
            if (row <= 0) { // top edge
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            // Example with spacing 12 and spanCount 4: column 0 gets left 0 and right 9, column 1
            // gets 3 and 6, and column 3 gets 9 and 0. Inner gaps are 12 and the outer edges are
            // 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row stays flush with the top; later rows get a top gap to separate them
            // from the row above.
            if (row > 0) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }
}
