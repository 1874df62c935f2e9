/*
 * Snaps a horizontal RecyclerView to whole items, always measuring from the
 * SpecialAnimatorLayoutManager's current item. On a fling, findTargetSnapPosition picks one item
 * forward or back and records the velocity. calculateDistanceToFinalSnap then uses the sign of
 * that velocity to choose a direction and clears the record, so each fling's direction is used
 * once. When scrolling settles without a fling, findSnapView picks the view from where the current
 * item's right edge sits. The layout manager must be a SpecialAnimatorLayoutManager, and
 * attachToRecyclerView must run first because the distance uses the stored rv.
 */
package d.b.a.a.a.a.m.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager;

import app.util6.CommonUtils;

public final class SpecialAnimatorSnapHelper extends SnapHelper {

    /**
     * Written on each fling and reset to NO_POSITION after every distance calculation.
     */
    public int targetPosition = RecyclerView.NO_POSITION;
    /**
     * A positive value moves the current item's right edge to the start padding, a negative value
     * moves it to the end padding, and zero lets the edge position decide.
     */
    public int lastVelocityX;

    public RecyclerView rv;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null argument detaches in the base class but leaves the previous rv reference in
        // place.
        if (recyclerView != null) {
            rv = recyclerView;
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        // Distances are measured from the manager's current item, not from targetView;
        // targetView's width is only used as a threshold when there was no fling.
        View centerView = layoutManager.findViewByPosition(
                ((SpecialAnimatorLayoutManager) layoutManager).currentItemIndex);

        int itemLeft = layoutManager.getDecoratedLeft(centerView);
        int itemRight = itemLeft + CommonUtils.getDrawWidth(centerView);

        int itemTop = layoutManager.getDecoratedTop(centerView);
        int itemBottom = itemTop + CommonUtils.getDrawHeight(centerView);

        int rvWidth = rv.getMeasuredWidth();

        int targetScroll;

        if (lastVelocityX > 0) {
            // Positive scroll that puts the current item's right edge at the start padding.
            // Example: right edge 300, padding 20 gives a scroll of 280, leaving the edge at 20.
            targetScroll = itemRight - rv.getPaddingStart();
        } else if (lastVelocityX < 0) {
            targetScroll = rvWidth - itemRight;

            // Negative scroll that puts the right edge at the width minus the end padding.
            // Example: width 1080, right edge 300, padding 20 gives -(780 - 20) = -760, leaving
            // the edge at 1060.
            targetScroll = -(targetScroll - rv.getPaddingEnd());
        } else {
            // Without a fling, an edge within a third of targetView's width snaps toward the
            // start, except that an edge exactly at 0 stays put. A further edge snaps toward the
            // end.
            if (itemRight <= targetView.getWidth() / 3) {
                if (itemRight < -targetView.getWidth() / 3) {
                    targetScroll = itemRight - rv.getPaddingStart();
                } else if (itemRight == 0) {
                    targetScroll = 0;
                } else {
                    targetScroll = itemRight - rv.getPaddingStart();
                }
            } else {
                targetScroll = rvWidth - itemRight;

                targetScroll = -(targetScroll - rv.getPaddingEnd());
            }
        }

        // Clearing both fields means a later settle that has no fling takes the edge-based branch.
        targetPosition = RecyclerView.NO_POSITION;
        lastVelocityX = 0;
        return new int[]{targetScroll, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        SpecialAnimatorLayoutManager manager = (SpecialAnimatorLayoutManager) layoutManager;

        View view = manager.findViewByPosition(manager.currentItemIndex);
        if (view != null) {
            int itemLeft = manager.getDecoratedLeft(view);

            float itemRight = itemLeft + CommonUtils.getDrawWidth(view);

            // The right edge of the current view picks a neighbour by thirds of the width: the
            // first third picks the previous view, the middle third the current view, the last
            // third the next view. If that neighbour is not laid out, the current view is used.
            float observePoint = manager.getWidth() / 3f;
            if (itemRight < observePoint) {
                View previous = manager.findViewByPosition(manager.currentItemIndex - 1);

                if (previous != null) {
                    return previous;
                }
            } else if (itemRight < observePoint * 2) {
                return view;
            } else {
                View next = manager.findViewByPosition(manager.currentItemIndex + 1);

                if (next != null) {
                    return next;
                }
            }
        }
        // Null when the current item is not laid out, which leaves SnapHelper with nothing to snap
        // to.
        return view;
    }

    @Override
    public int findTargetSnapPosition(
            RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        SpecialAnimatorLayoutManager manager =
                (SpecialAnimatorLayoutManager) layoutManager;

        int result;
        if (velocityX > 0) {
            // Forward flings target the item after the current one, and backward flings the item
            // before it. Which index that is comes from the manager's helper methods.
            result = manager.getRelativeIndex(1);
        } else if (velocityX < 0) {
            result = manager.previousIndex(1);
        } else {
            result = manager.currentItemIndex;
        }

        // Stored so that the following distance calculation knows the fling direction.
        targetPosition = result;
        lastVelocityX = velocityX;
        return result;
    }
}
