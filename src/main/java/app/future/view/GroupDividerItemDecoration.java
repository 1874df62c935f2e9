/*
 * Draws a vertical colored bar beside each visible RecyclerView row in onDraw, so the bars sit
 * beneath the item views. Items of view type 3 split the list into groups. A group's first row
 * starts its bar topSpacing lower and its last row ends it bottomSpacing higher, so adjacent bars
 * join into one strip per group.
 */
package app.future.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseQuickAdapter;

public class GroupDividerItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public float topSpacing, bottomSpacing, offsetLeft;
    public Drawable drawable;
    public int dividerWidth;

    /**
     *  @param dividerWidth      of divider
     *  @param dividerColor      of color
     *  @param topSpacing        between group divider and top item
     *  @param bottomSpacing     between bottom item and group divider
     *  @param offsetLeft        left offset
     */
    public GroupDividerItemDecoration(int dividerWidth, int dividerColor, float offsetLeft, float topSpacing, float bottomSpacing, Drawable drawable) {
        paint = new Paint();
        paint.setColor(dividerColor);
        this.drawable = drawable;

        this.dividerWidth = dividerWidth;
        this.offsetLeft = offsetLeft;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);

            // Rows of types 273, 819, 1365, 546 and 3 are skipped only with a BaseQuickAdapter;
            // other adapters get a bar on every row.
            if (adapter instanceof BaseQuickAdapter) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 273 ||
                        itemViewType == 819 ||
                        itemViewType == 1365 ||
                        itemViewType == 546 ||
                        itemViewType == 3) {
                    continue;
                }
            }

            float top = child.getTop();
            // position 0 is tested first, so position - 1 is never read for it; for example, top
            // 200 with topSpacing 12 draws from 212.
            if (position == 0 || (adapter.getItemViewType(position - 1) == 3)) {
                top += topSpacing;
            }

            float bottom = child.getBottom();
            // The list's last row ends early unless its type is 2, and any row followed by a
            // type-3 item ends early; for example, bottom 300 with bottomSpacing 8 stops at 292.
            if (position == parent.getAdapter().getItemCount() - 1 && adapter.getItemViewType(position) != 2) {
                bottom -= bottomSpacing;
            } else if (position < parent.getAdapter().getItemCount() - 1 && adapter.getItemViewType(position+1) == 3){
                bottom -= bottomSpacing;
            }

            // The bar spans x from offsetLeft to offsetLeft + dividerWidth past the left padding;
            // for example, padding 16, offsetLeft 20 and width 2 give 36 to 38.
            canvas.drawRect(left + offsetLeft, top, left + offsetLeft + dividerWidth, bottom, paint);
        }

    }
}
