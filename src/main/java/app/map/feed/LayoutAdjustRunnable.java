/*
 * Fits the map feed list and bottom sheet to the content in two passes. The first pass caps the
 * layout manager at the coordinator height minus the header (indicator plus week calendar), resets
 * the total height and requests layout. A runnable posted to the RecyclerView then sets the list
 * container's height from the layout manager's total. It also sets the sheet's peek height to the
 * list height plus the header.
 */
package app.map.feed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

public final class LayoutAdjustRunnable implements Runnable {
  @Override
  public final void run() {
      int calendarHeight = ((CalendarSelector) fragment._$_findCachedViewById(R.id.layout_callender)).getWeekCalendarWidget().getHeight();
      FrameLayout indicatorLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.layout_indicator);
      // Declared final so the posted runnable can capture it. With an indicator of 40 px, a
      // calendar of 120 px and a coordinator of 1000 px, the cap is 1000 - 160 = 840.
      final int headerHeight = indicatorLayout.getHeight() + calendarHeight;
      SpecialAnimatorLayoutManager manager = fragment.getLayoutManager();
      ViewGroup coordinatorLayout = (CoordinatorLayout) fragment._$_findCachedViewById(R.id.coordinatorLayout);
      manager.setMaxHeight(coordinatorLayout.getMeasuredHeight() - headerHeight);
      // The total is reset to 0 before requestLayout; the posted runnable reads getTotalHeight
      // afterwards to size the container.
      fragment.getLayoutManager().setTotalHeight(0);
      this.recyclerView.requestLayout();
      // After the new layout pass, size the list container to the measured content
      this.recyclerView.post(new Runnable() {
        @Override
        public final void run() {
          FrameLayout rvLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.layout_rv);
          rvLayout.getLayoutParams().height = fragment.getLayoutManager().getTotalHeight();
          fragment.getBehavior().setPeekHeight(recyclerView.getHeight() + headerHeight);
          recyclerView.requestLayout();
          // With exactly one item, the container height is replaced by the RecyclerView's current
          // height instead of the total.
          if (fragment.getFeedFragment().getAdapter().getData().size() == 1) {
            FrameLayout singleItemLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.layout_rv);
            singleItemLayout.getLayoutParams().height = recyclerView.getHeight();
          }

          FrameLayout targetLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.layout_rv);
          FrameLayout sourceLayout = (FrameLayout) fragment._$_findCachedViewById(R.id.layout_rv);
          // Reassigning the modified LayoutParams to the same view makes it apply the changed
          // height.
          targetLayout.setLayoutParams(sourceLayout.getLayoutParams());
        }
    });
  }

    public LayoutAdjustRunnable(MapFragment fragment, RecyclerView recyclerView) {
      this.fragment = fragment;
      this.recyclerView = recyclerView;
  }

  public final MapFragment fragment;
  public final RecyclerView recyclerView;
}
