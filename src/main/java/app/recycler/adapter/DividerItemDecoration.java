/*
 * Spaces RecyclerView items along one axis and, when a non-zero color is set, paints that gap. The
 * constructor converts every size once from the given TypedValue unit to pixels. getItemOffsets
 * then reserves dividerSize before each item except the first, adding leading space on the first
 * item and trailing space on the last. onDrawOver fills the reserved gap after each attached child
 * except the last.
 */
package app.recycler.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.MyApplication;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A color of 0 turns drawing off in onDrawOver; the five-argument constructor passes 0, giving
     * spacing only.
     */
    public int color = 0x0;
    public int dividerSize;
    // RecyclerView.HORIZONTAL or RecyclerView.VERTICAL
    public int orientation;
    public int bottomOffset = 0;
    public int topOffset = 0;
    //first item forward offset and last item backward offset.
    public int firstItemOffset;
    public int lastItemOffset;


    public Paint paint;

    public DividerItemDecoration(int orientation, int unit, float dividerSize, float topOffset,
                                 float bottomOffset) {
        this(orientation, unit, dividerSize, topOffset, bottomOffset, 0);
    }

    public DividerItemDecoration(int orientation, int unit, float dividerSize, float topOffset,
                                 float bottomOffset, int color) {
        this(orientation, unit, dividerSize, topOffset, bottomOffset, 0.0f, 0.0F, color);
    }

    public DividerItemDecoration(
            int orientation,
            int unit,
            float dividerSize,
            float topOffset,
            float bottomOffset,
            float firstItemOffset,
            float lastItemOffset,
            int color) {
        // Density comes from the application context's resources, not from the RecyclerView's context.
        DisplayMetrics dm = MyApplication.appContext.getResources().getDisplayMetrics();
        // Each value is scaled by the unit and truncated to int: 1.5 dp gives 3 pixels at density
        // 2.0, and 2 pixels (2.25 truncated) at density 1.5.
        this.dividerSize = (int) TypedValue.applyDimension(unit, dividerSize, dm);
        this.topOffset = (int) TypedValue.applyDimension(unit, topOffset, dm);
        this.bottomOffset = (int) TypedValue.applyDimension(unit, bottomOffset, dm);
        this.firstItemOffset = (int) TypedValue.applyDimension(unit, firstItemOffset, dm);
        this.lastItemOffset = (int) TypedValue.applyDimension(unit, lastItemOffset, dm);
        this.color = color;
        paint = new Paint();
        paint.setColor(color);
        this.orientation = orientation;
    }

    /**
     * Compares the view's adapter position with the last index. With no adapter it returns false,
     * and a detached view's NO_POSITION (-1) matches only when the adapter is empty.
     */
    public final boolean isLastItem(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        return parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // Position 0 gets only firstItemOffset and no divider, so n items get n-1 dividers; a
            // one-item list takes this branch and never gets lastItemOffset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(firstItemOffset, 0, 0, 0);
            } else if (isLastItem(view, parent)) {
                outRect.set(dividerSize, 0, lastItemOffset, 0);
            } else {
                outRect.set(dividerSize, 0, 0, 0);
            }
        } else {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(0, firstItemOffset, 0, 0);
            } else if (isLastItem(view, parent)) {
                outRect.set(0, dividerSize, 0, lastItemOffset);
            } else {
                outRect.set(0, dividerSize, 0, 0);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws after the children, filling the gap that follows each attached child except the
        // last attached one.
        if (color != 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                int childCount = parent.getChildCount();
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                for (int i = 0; i < childCount - 1; i++) {
                    View item = parent.getChildAt(i);
                    float left = item.getRight();
                    float right = item.getRight() + dividerSize;
                    // topOffset and bottomOffset shorten the bar from the padded top and bottom of
                    // the list.
                    c.drawRect(left, topOffset + top, right, bottom - bottomOffset, paint);
                }
            } else {
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount - 1; i++) {
                    View item = parent.getChildAt(i);
                    float top = item.getBottom();
                    float bottom = item.getBottom() + dividerSize;
                    // In vertical mode, topOffset insets the bar from the left padding and
                    // bottomOffset from the right padding.
                    c.drawRect(left + topOffset, top, right - bottomOffset, bottom, paint);
                }
            }
        }
    }
}
