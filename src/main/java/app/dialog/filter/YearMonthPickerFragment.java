/*
 * Shows a panel with a year wheel and a month wheel and reports either a chosen year and month or
 * a cancel to a TimePickerListener. The year wheel covers startYear to endYear, and the month list
 * is built from endMonth; picking endYear swaps the month list through MonthPickerListener.
 * lazyInit fills and styles the wheels, preselects the current year and month, connects the
 * buttons and slides the panel up from below. animateOut slides the panel back down and calls the
 * listener only when that animation ends. The range fields are saved in onSaveInstanceState and
 * read back in onActivityCreated.
 */
package app.dialog.filter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceUtils;
import app.calendar.reminder.DateUtils;
import app.ui.share.BaseFragment;
import filter.callback.SelectableSection;
import filter.listener.TimePickerListener;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;

import java.util.Calendar;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class YearMonthPickerFragment extends BaseFragment implements SelectableSection {
  public static final Companion Companion = new Companion(null);

  public YearMonthPickerFragment() {
    this(0, 0, 3);
  }

  /**
   * Bit 1 of defaultsMask replaces startYear with 1970 and bit 2 replaces endYear with 2038;
   * endMonth always starts at 12. Example: mask 3, which the no-argument form passes, gives 1970
   * to 2038 whatever the ints say, while mask 2 with startYear 2000 keeps 2000 and sets endYear to
   * 2038.
   */
  public YearMonthPickerFragment(int startYear, int endYear, int defaultsMask) {
    int startYearDefaulted = defaultsMask & 1;
    int endYearDefaulted = defaultsMask & 2;
    this.startYear = startYearDefaulted != 0 ? 1970 : startYear;
    this.endYear = endYearDefaulted != 0 ? 2038 : endYear;
    this.endMonth = 12;
  }

  /**
   * Static form of animateOut: true reports a cancel, false reports the selected year and month.
   */
  public static final void closePicker(YearMonthPickerFragment fragment, boolean isCanceled) {
    fragment.animateOut(isCanceled);
  }
  
  public SparseArray viewCache;

  /**
   * Per-id view cache: returns null before the view exists or after it is gone, and onDestroyView
   * clears it.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new SparseArray();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }
  
  /**
   * A year wheel position maps to startYear plus that position, as both lazyInit and
   * MonthPickerListener assume.
   */
  public int startYear;
  public int endYear;
  /**
   * Builds the month list shown on first display and whenever endYear is picked.
   */
  public int endMonth;

  /**
   * Must still be set when the closing animation ends, or animateOut throws
   * UninitializedPropertyAccessException.
   */
  public TimePickerListener listener;

  /**
   * Values passed to onTimeSelect when the panel closes without a cancel.
   */
  public int selectedYear;
  public int selectedMonth;
  
  @Override
  public void onShow() {

  }
  
  @Override
  public void onHide() {
    // Being hidden from outside counts as a cancel.
    animateOut(true);
  }

  @Override
  public int getLayoutId() {
    return com.gartanex.future.marble.R.layout.fragment_filter_time;
  }
  
  @Override
  public void lazyInit() {
    // Both wheels get the same styling before their data is set.
    WheelPicker yearPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_year);
    applyPickerStyle(yearPicker);
    WheelPicker monthPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_month);
    applyPickerStyle(monthPicker);
    WheelPicker yearDataPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_year);
    String[] years = DateUtils.getYearRangeLabels(startYear, endYear);
    yearDataPicker.setData(ArraysKt.asList(years));
    WheelPicker monthDataPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_month);
    // The month wheel first shows the list built from endMonth, whichever year ends up
    // preselected.
    String[] months = DateUtils.getMonthNamesCount(endMonth);
    monthDataPicker.setData(ArraysKt.asList(months));
  
    Calendar calendar = Calendar.getInstance();
    // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, so currentMonth runs from 1 to
    // 12.
    int currentYear = calendar.get(1);
    int currentMonth = calendar.get(2) + 1;
    WheelPicker yearSelectPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_year);
    // The position is currentYear minus startYear, which points at a listed year only while the
    // current year lies within the range.
    yearSelectPicker.setSelectedItemPosition(currentYear - startYear, false);
  
    WheelPicker monthSelectPicker = (WheelPicker)_$_findCachedViewById(R.id.picker_month);
    // Example: March is month 3, so it becomes position 2 in the month list.
    monthSelectPicker.setSelectedItemPosition(currentMonth - 1, false);
  
    ((WheelPicker)_$_findCachedViewById(R.id.picker_year)).setOnItemSelectedListener(new MonthPickerListener(this));
  
    ((TextView)this._$_findCachedViewById(R.id.cancel)).setOnClickListener((View.OnClickListener)(new FilterClickListener(0, this)));
    ((TextView)this._$_findCachedViewById(R.id.confirm)).setOnClickListener((View.OnClickListener)(new FilterClickListener(1, this)));
    ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_root)).setOnClickListener((View.OnClickListener)(new FilterClickListener(2, this)));
    ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_filter)).setOnClickListener((View.OnClickListener)ConsumeClickListener.instance);
  
    // Entry animation: the root fades in while the panel slides from an offset of dpToPxFloat(345)
    // plus one to zero, over 300 ms at constant speed.
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_root), "alpha", new float[]{0.0F, 1.0F});
    ObjectAnimator transAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_filter), "translationY", new float[]{ResourceUtils.dpToPxFloat(345.0F) + 1.0F, 0.0F});
    AnimatorSet set = new AnimatorSet();
    set.playTogether(new Animator[]{alphaAnim, transAnim});
    set.setDuration(300L);
    set.setInterpolator(new LinearInterpolator());
    set.start();
    
  }

  /**
   * Reverses the entry animation, then reports the outcome once it ends: onTimeCancel when
   * isCanceled is true, otherwise onTimeSelect with selectedYear and selectedMonth. The listener
   * and the selected values are read at the end, not at the start.
   */
  public final void animateOut(final boolean isCanceled) {
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_root), "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator transAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_filter), "translationY", new float[]{0.0F, ResourceUtils.dpToPxFloat(345.0F) + 1.0F});
    AnimatorSet set = new AnimatorSet();
    set.playTogether(new Animator[]{alphaAnim, transAnim});
    set.setDuration(300L);
    set.setInterpolator(new LinearInterpolator());
    set.start();
    // Attaching after start() still catches the end, because the animation finishes on a later
    // frame.
    set.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (isCanceled) {
          TimePickerListener listener= YearMonthPickerFragment.this.listener;
          if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
          }
          listener.onTimeCancel();
        } else {
          TimePickerListener listener =YearMonthPickerFragment.this.listener;
          if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
          }
          listener.onTimeSelect(selectedYear, selectedMonth);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
  }
  
  @Override
  public void onActivityCreated(Bundle bundle) {
    // Restores the range written in onSaveInstanceState, with fallbacks equal to the constructor
    // defaults; without a bundle, the constructor values stay.
    super.onActivityCreated(bundle);
    if (bundle != null) {
      this.startYear = bundle.getInt("StartYear", 1970);
      this.endYear = bundle.getInt("EndYear", 2038);
      this.endMonth = bundle.getInt("EndMonth", 12);
    }

  }
  
  @Override
  public boolean onBackPressedSupport() {
    // Back counts as a cancel, and returning true marks the press as handled.
    this.animateOut(true);
    return true;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache means a recreated view is never served views from the destroyed one.
    SparseArray cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Only the range is saved, and these keys must match the ones read in onActivityCreated.
    outState.putInt("StartYear", this.startYear);
    outState.putInt("EndYear", this.endYear);
    outState.putInt("EndMonth", this.endMonth);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ConstraintLayout layout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_root);

    // The root starts transparent and the panel starts pushed down by the same offset lazyInit
    // animates from, so the panel does not show before it slides in.
    layout.setAlpha(0.0F);
    layout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_filter);
    layout.setTranslationY(ResourceUtils.dpToPxFloat(345.0F) + 1.0F);
  }

  /**
   * Sets seven visible rows, the indicator color and size, item spacing, text color and a text
   * size derived from 16. Both wheels share it so they look the same.
   */
  public final void applyPickerStyle(WheelPicker picker) {
    picker.setVisibleItemCount(7);
    picker.setIndicatorColor(ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_F7F7F7));
    picker.setItemSpace(ResourceUtils.dpToPxInt(20.0F));
    picker.setIndicatorSize(ResourceUtils.dpToPxInt(1.0F));
    picker.setItemTextColor(ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_333333));
    picker.setItemTextSize((int) ResourceUtils.spToPx(16.0F));
  }
  
  public final void setStartYear(int startYear) {
    this.startYear = startYear;
  }

  public final void setEndYear(int endYear) {
    this.endYear = endYear;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Builds a picker with the 1970 to 2038 default range, since the no-argument constructor
     * passes mask 3.
     */
    public final YearMonthPickerFragment newInstance() {
      return new YearMonthPickerFragment();
    }

  }
}
