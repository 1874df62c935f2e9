/*
 * Adds a top gap of spacing dp, converted to pixels, to every item except the first, so the gap
 * appears only between items.
 */
package app.future.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held in dp and converted to pixels on every offset query.
     */
    public final float spacing;

    public TopSpacingDecoration(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 is excluded, and so is a view with no adapter position (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            // 第一项不加top
            outRect.top = ResourceUtils.dpToPxInt(spacing);
        }
    }
}
