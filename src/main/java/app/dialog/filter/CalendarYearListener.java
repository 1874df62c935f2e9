/*
 * When the calendar moves to another year, asks the view model to load that year's dates, which
 * then reach the calendar through SchemeObserver.
 */
package app.dialog.filter;

import com.haibin.calendarview.CalendarView;

import app.festival.FestivalViewModel;

public final class CalendarYearListener implements CalendarView.OnYearChangeListener {
  public final CalendarFilterFragment fragment;

  public CalendarYearListener(CalendarFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onYearChange(int it) {
    FestivalViewModel model = this.fragment.viewModel;
    model.loadList(it);
  }
}
