/*
 * When the month calendar pages to another month, rewrites the title from the year_month_format
 * resource and asks the selector to refresh its arrows for that month. It uses the same formatting
 * steps as the expand path in BottomSheetStateFunction, so both paths keep the title in the same
 * shape.
 */
package app.allfuture.calendar;

import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.CalendarView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import java.util.Arrays;

import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MonthChangeListener implements CalendarView.OnMonthChangeListener {
  public final CalendarSelector selector;

  public MonthChangeListener(CalendarSelector selector) {
    this.selector = selector;
  }

  @Override
  public final void onMonthChange(int year, int month) {
    TextView tv_calendar_time = (TextView) selector._$_findCachedViewById(R$id.tv_calendar_time);
    Intrinsics.checkNotNullExpressionValue(tv_calendar_time, "tv_calendar_time");
    String string = ResourceUtils.getString(R.string.year_month_format);
    Intrinsics.checkNotNullExpressionValue(string, "ResourceUtils.getString(R.string.year_month_format)");
    // For example, onMonthChange(2024, 5) fills the format's two placeholders with 2024 and then
    // 5.
    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month)}, 2));
    tv_calendar_time.setText(format);
    selector.updateArrows(year, month);
  }
}
