/*
 * On each year change in the month calendar, asks the selector's view model to load the channel
 * tags for that year.
 */
package app.allfuture.calendar;

import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import app.home.viewmodel.HomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class YearChangeListener implements CalendarView.OnYearChangeListener {
  public final CalendarSelector selector;

  public YearChangeListener(CalendarSelector selector) {
    this.selector = selector;
  }

  @Override
  public final void onYearChange(int i) {
    HomeViewModel homeViewModel = this.selector.viewModel;
    // If viewModel has not been set, the Kotlin uninitialized-property exception is thrown instead
    // of the load being skipped.
    if (homeViewModel != null) {
      homeViewModel.loadChannelTags(i);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
  }
}
