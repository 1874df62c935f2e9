package app.future.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps for grids where every item spans one column; column is derived from position alone.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 等间距
     */
    public int spacing = 10;

    public int verticalSpacing = 10;

    public boolean includeEdge = true;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.verticalSpacing = spacing;
    }

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingDecoration(int spacing, int verticalSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires a GridLayoutManager; any other layout manager fails this cast.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        // Integer division rounds down. Example with spacing 12 and spanCount 4, edges off: lefts
        // 0, 3, 6, 9 and rights 9, 6, 3, 0, so each item gives up 9 and neighbours add to 12.
        int column = position % spanCount;
        if (includeEdge) {
            //(column = 0) ==> left = spacing - 0 * spacing / spanCount    right = (0 + 1) * spacing / spanCount = spacing / spanCount
            // (column = 1) ==> left = spacing - 1 * spacing / spanCount    right = (1 + 1) * spacing / spanCount = 2 * spacing / spanCount
            // (column = 2) ==> left = spacing - 2 * spacing / spanCount    right = (2 + 1) * spacing / spanCount = 3 * spacing / spanCount
            // (column = 3) ==> left = spacing - 3 * spacing / spanCount    right = (3 + 1) * spacing / spanCount = 4 * spacing / spanCount
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // With edges, only the first row gets a top offset, so the outer top matches the
            // bottom gap below every row.
            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, the first row has no top offset, so gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }
}
