/*
 * A dialog fragment with five wheels for year, month, day, hour and minute that opens at the
 * current time. Factory.newInstance puts the limit mode and title into arguments, and onCreate
 * reads them back. initViews fills the wheels, selects now, styles the wheels, and connects the
 * wheel listeners and the two ButtonClickListener buttons. Views are looked up by id through a
 * SparseArray cache, which onDestroyView clears.
 */
package allfuture.profile.dialog;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.collection.CollectionUtils;
import app.calendar.reminder.TimeUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PickerSelectListener;

import java.util.Arrays;
import java.util.Calendar;

public final class DateTimePickerDialog extends PickerBaseFragment {
  /**
   * Single shared Factory; the null marker only fills the constructor's parameter.
   */
  public static final Factory Companion = new Factory(null);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, limitMode and title stay null, which means no time restriction.
    if (getArguments() != null) {
      // These keys must match the ones written by Factory.newInstance.
      this.limitMode = requireArguments().getString("fragment_arg_1");
      this.title = requireArguments().getString("fragment_arg_2");
    }
  }

  /**
   * The year wheel covers minYear to maxYear inclusive, and ButtonClickListener adds minYear back
   * to the position; any change must happen before initViews runs.
   */
  public int minYear = 1970;
  public int maxYear = 2038;

  /**
   * The cached views belong to the destroyed view tree, so clearing the cache makes later lookups
   * go to getView() again.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Read by ButtonClickListener on confirm; forbidPast and forbidFuture are the values it acts on.
   */
  public String limitMode;
  public String title;
  /**
   * Not stored in the arguments, so it has to be assigned on the instance, and it is null after
   * the fragment is recreated.
   */
  public TimePickerCallback callback;

  @Override
  public void initViews() {
    // Passes title and a function that writes its String argument into title_tx; whether that
    // function runs depends on AppUtils2.ifNullOrEmpty.
    AppUtils2.ifNullOrEmpty(title, new Function1() {
      @Override public Object invoke(Object o) {
        String text = (String) o;
        TextView t_txt = (TextView) _$_findCachedViewById(R$id.title_tx);
        t_txt.setText(text);
        return "";
      }
    });

    WheelPicker picker_year = (WheelPicker) _$_findCachedViewById(R$id.picker_year);
    String[] years = TimeUtils.getYears(minYear, maxYear);
    picker_year.setData(
        CollectionUtils.listOf(Arrays.copyOf(years, years.length)));

    WheelPicker picker_month = (WheelPicker) _$_findCachedViewById(R$id.picker_month);
    String[] months = TimeUtils.getMonths();
    picker_month.setData(CollectionUtils.listOf(Arrays.copyOf(months, months.length)));

    // A single Calendar snapshot supplies all five initial selections, so they describe the same
    // moment.
    final Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH starts at zero, which matches the month wheel's positions directly.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DATE);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int min = calendar.get(Calendar.MINUTE);

    // Only the year is clamped; a current year above maxYear selects 2038, which is position 68
    // with the default range.
    year = (year < minYear) ? minYear : (year > maxYear) ? maxYear : year;

    WheelPicker picker_day = (WheelPicker) _$_findCachedViewById(R$id.picker_day);
    // The day list is built for the clamped year and the 1-based month, so its length fits the
    // month shown at open.
    String[] days = TimeUtils.getDays(year, month + 1, true);
    picker_day.setData(
        CollectionUtils.listOf(Arrays.copyOf(days, days.length)));

    WheelPicker picker_hour = (WheelPicker) _$_findCachedViewById(R$id.picker_hour);
    String[] hours = TimeUtils.getHours();
    picker_hour.setData(CollectionUtils.listOf(Arrays.copyOf(hours, hours.length)));

    WheelPicker picker_minute = (WheelPicker) _$_findCachedViewById(R$id.picker_minute);
    // Built by hand as two-digit strings 00 to 59, so the position equals the minute.
    String[] minutes = new String[60];
    for (int i = 0; i < 60; i++) {
      minutes[i] = String.format("%02d", Integer.valueOf(i));
    }
    picker_minute.setData(CollectionUtils.listOf(Arrays.copyOf(minutes, 60)));

    WheelPicker picker_year2 = (WheelPicker) _$_findCachedViewById(R$id.picker_year);
    // Selecting without animation (false) places each wheel on its value at once.
    picker_year2.setSelectedItemPosition(year - minYear, false);

    WheelPicker picker_month2 = (WheelPicker) _$_findCachedViewById(R$id.picker_month);
    picker_month2.setSelectedItemPosition(month, false);

    WheelPicker picker_day2 = (WheelPicker) _$_findCachedViewById(R$id.picker_day);
    // Days start at 1 while positions start at 0, hence day - 1.
    picker_day2.setSelectedItemPosition(day - 1, false);

    WheelPicker picker_hour2 = (WheelPicker) _$_findCachedViewById(R$id.picker_hour);
    picker_hour2.setSelectedItemPosition(hour, false);

    WheelPicker picker_minute2 = (WheelPicker) _$_findCachedViewById(R$id.picker_minute);
    picker_minute2.setSelectedItemPosition(min, false);

    WheelPicker picker_year3 = (WheelPicker) _$_findCachedViewById(R$id.picker_year);
    // The styling is the same for all five wheels through configurePicker.
    configurePicker(picker_year3);

    WheelPicker picker_month3 = (WheelPicker) _$_findCachedViewById(R$id.picker_month);
    configurePicker(picker_month3);

    WheelPicker picker_day3 = (WheelPicker) _$_findCachedViewById(R$id.picker_day);
    configurePicker(picker_day3);

    WheelPicker picker_hour3 = (WheelPicker) _$_findCachedViewById(R$id.picker_hour);
    configurePicker(picker_hour3);

    WheelPicker picker_minute3 = (WheelPicker) _$_findCachedViewById(R$id.picker_minute);
    configurePicker(picker_minute3);

    ((WheelPicker) _$_findCachedViewById(R$id.picker_year)).setOnItemSelectedListener(new PickerSelectListener(0, this));
    ((WheelPicker) _$_findCachedViewById(R$id.picker_month)).setOnItemSelectedListener(new PickerSelectListener(1, this));
    ((WheelPicker) _$_findCachedViewById(R$id.picker_day)).setOnItemSelectedListener(new PickerSelectListener(2, this));
    ((WheelPicker) _$_findCachedViewById(R$id.picker_hour)).setOnItemSelectedListener(new PickerSelectListener(3, this));
    ((WheelPicker) _$_findCachedViewById(R$id.picker_minute)).setOnItemSelectedListener(new PickerSelectListener(4, this));

    ((TextView) _$_findCachedViewById(R$id.cancel)).setOnClickListener(new ButtonClickListener(0, this));
    ((TextView) _$_findCachedViewById(R$id.confirm)).setOnClickListener(new ButtonClickListener(1, this));
  }

  /**
   * Seven rows are visible; the spacing and indicator sizes are given in dp, and the text size in
   * sp, converted to pixels.
   */
  public final void configurePicker(WheelPicker picker) {
    picker.setVisibleItemCount(7);
    picker.setIndicatorColor(ResourceUtils.getColor2(R.color.color_F7F7F7));
    picker.setItemSpace(ResourceUtils.dpToPxInt(20.0f));
    picker.setIndicatorSize(ResourceUtils.dpToPxInt(1.0f));
    picker.setItemTextColor(ResourceUtils.getColor2(R.color.color_333333));
    picker.setItemTextSize((int) ResourceUtils.spToPx(16.0f));
  }

  public static final class Factory {
    public Factory(DefaultConstructorMarker marker) {
    }

    /**
     * Default-argument entry: if bit 0 of defaultsMask is set, the limit mode is "forbidPast",
     * otherwise null. limitMode and title are not used, and the title is always null.
     */
    public static DateTimePickerDialog newInstance\u0024default(
        Factory factory, String limitMode, String title, int defaultsMask) {
      return factory.newInstance((defaultsMask & 1) != 0 ? "forbidPast" : null, null);
    }

    /**
     * Both strings go into the Bundle, which the system restores when it recreates the fragment,
     * and onCreate reads them again.
     */
    public final DateTimePickerDialog newInstance(String limitMode, String title) {
      DateTimePickerDialog dialog = new DateTimePickerDialog();
      Bundle bundle = new Bundle();
      bundle.putString("fragment_arg_1", limitMode);
      bundle.putString("fragment_arg_2", title);
      dialog.setArguments(bundle);
      return dialog;
    }
  }

  /**
   * Created on first lookup and cleared in onDestroyView.
   */
  public SparseArray viewCache;

  /**
   * Returns the cached view for the id, or finds it under getView() and caches it.
   */
  public View _$_findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new SparseArray();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      View root = getView();
      // Before the view exists or after it is gone this returns null, and nothing is cached.
      if (root == null) {
        return null;
      }
      view = root.findViewById(i);
      // A null result from findViewById is stored too, but null counts as a miss, so the next call
      // searches again.
      viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.dialog_all_future_single_time_picker;
  }
}
