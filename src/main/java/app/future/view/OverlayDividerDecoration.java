/*
 * Draws a horizontal line under chosen RecyclerView rows in onDrawOver, so the lines paint over
 * item content, using DividerItemDecoration's paint, size and offsets. When excludedPositions is
 * null, every row but the last gets a line. Otherwise only rows whose next position appears among
 * its values get one.
 */
package app.future.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.DividerItemDecoration;

public class OverlayDividerDecoration extends DividerItemDecoration {

  public OverlayDividerDecoration(int dividerColor, int dividerOrientation, float dividerSize, float topOffset, float bottomOffset, int duration) {
    super(dividerColor, dividerOrientation, dividerSize, topOffset, bottomOffset, duration);
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    int paddingLeft = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    for (int index = 0; index < childCount; index++) {
      View child = parent.getChildAt(index);
      int position = parent.getChildAdapterPosition(child);
      int lastPosition = parent.getAdapter().getItemCount();
      boolean isLast = false;
      if (excludedPositions != null) {
        for (int oreo = 0; oreo < this.excludedPositions.size(); oreo++) {
          // Values, not keys, are matched against position + 1; for example, value 5 draws a line
          // under row 4.
          if (this.excludedPositions.valueAt(oreo) == position + 1) {
            isLast = true;
            break;
          }
        }
      } else {
        isLast = position < lastPosition - 1;
      }
      if (isLast) {
        float top = (float) child.getBottom();
        float bottom = (float) child.getBottom() + dividerSize;
        // topOffset insets the line from the left padding and bottomOffset from the right, and the
        // line spans child bottom to bottom + dividerSize, for example 120 to 122 for size 2.
        canvas.drawRect(topOffset + paddingLeft, top, right - bottomOffset, bottom, paint);
      }
    }
  }


  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
  }

  public SparseIntArray excludedPositions;
}
