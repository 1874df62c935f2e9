/*
 * Shows a calendar panel that slides up over a fading shadow. It marks dates for the visible year
 * from a view model shared through the host activity, then slides back down and hands the result
 * to a PeriodPickerListener. initView wires the observer, year listener and click listeners,
 * lazyInit plays the enter animation, and dismissWithResult plays the exit animation, whose
 * listener reports and pops. The animating flag stops a second animation from starting while one
 * runs. Views are looked up through an id cache that onDestroyView clears.
 */
package app.plan.arrangement;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarRvView;
import com.brimemex.future.marble.R$id;
import com.zalrotro.fragmentation.SupportActivity;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.allfuture.common.paging.ActivityDate;
import app.calendar.reminder.CalendarSchemeMapper;
import app.festival.FestivalViewModel;
import app.ui.list.items.TimeItem;
import app.ui.share.BaseFragment;
import filter.listener.PeriodPickerListener;
import unnamed.ModeClickListener;

import app.collection.CollectionUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.util6.CommonUtils;

public final class CalendarFragment extends BaseFragment {
    public static final CalendarFragment.Companion Companion = new CalendarFragment.Companion(null);

    /**
     * May stay null; every use checks it before calling.
     */
    public PeriodPickerListener callback;
    /**
     * Set when an animation starts; the exit listener clears it on end. While it is true, new
     * enter or dismiss calls are dropped.
     */
    public boolean animating;
    /**
     * Height given to cl_filter and the slide offset in pixels; when hidden the panel sits this
     * distance plus one below its place.
     */
    public int translationDistance;

    /**
     * Keyed by Calendar.toString(). Entries pile up over every loaded year, and a later date with
     * the same key replaces the earlier one.
     */
    public Map<String,Calendar> schemeDates;
    public Map<String, String> festivalDates;
    public java.util.Calendar today;

    /**
     * Resolves FestivalViewModel from the host activity on first getViewModel, so the fragment
     * must be attached by then.
     */
    public final Lazy viewModelLazy;

    /**
     * Created on first lookup and cleared in onDestroyView, so views of a destroyed layout are not
     * reused.
     */
    public SparseArray _$_findViewCache;

    public CalendarFragment() {
        this(0);
    }

    /**
     * The TimeItem argument is ignored; only mode and time reach dismissWithResult.
     */
    public static final void changeMode(CalendarFragment fragment, int mode, TimeItem item, long time) {
        fragment.dismissWithResult(mode, time);
    }

    public static final FestivalViewModel viewModelOf(CalendarFragment fragment) {
        return fragment.getViewModel();
    }

    public static final SupportActivity activityOf(CalendarFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Sorts each ActivityDate into schemeDates or festivalDates and skips items whose conversion
     * throws ParseException. It then pushes both full maps to the calendar view. A null list
     * changes nothing, and a null fragment throws NullPointerException.
     */
    public static final void loadSchemes(CalendarFragment fragment, List list) {
        if (fragment == null) {
            throw null;
        }
        if (list != null) {
            for (ActivityDate item : (List<ActivityDate>) list) {
                try {
                    Calendar calendar = CalendarSchemeMapper.toCalendarScheme(item);
                    // date type 4 entries are shown as special festivals
                    if (item.getDateType() != 4) {
                        Map<String, Calendar> schemeDates = fragment.schemeDates;
                        String key = calendar.toString();
                        Intrinsics.checkNotNullExpressionValue(key, "calendar.toString()");
                        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
                        schemeDates.put(key, calendar);
                        continue;
                    }
                    Map<String, String> festivalDates = fragment.festivalDates;
                    String key = calendar.toString();
                    Intrinsics.checkNotNullExpressionValue(key, "calendar.toString()");
                    String desc = item.getDesc();
                    Intrinsics.checkNotNullExpressionValue(desc, "item.desc");
                    festivalDates.put(key, desc);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            ((CalendarRvView) fragment._$_findCachedViewById(R$id.calendar_rv)).setSchemeDate(fragment.schemeDates);
            ((CalendarRvView) fragment._$_findCachedViewById(R$id.calendar_rv)).setSpecialFestivalMap(fragment.festivalDates);
        }
    }

    public final FestivalViewModel getViewModel() {
        return (FestivalViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_plan_calendar;
    }

    @Override
    public void initView(
            View view,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observed with the fragment as owner before the load starts. get(1) is Calendar.YEAR, so
        // the first load covers the current year.
        this.getViewModel().listLiveData.observe(this, new CalendarObserver<>(this));
        this.getViewModel().loadList(java.util.Calendar.getInstance().get(1));
        ((CalendarRvView)this._$_findCachedViewById(R$id.calendar_rv)).setDateSelectListener(new DateSelectListener(this));
        ((CalendarRvView)this._$_findCachedViewById(R$id.calendar_rv)).setOnYearChangeListener(new YearChangeListener(this));
        ((CalendarRvView)this._$_findCachedViewById(R$id.calendar_rv)).setOnCalendarInterceptListener(new CalendarInterceptListener());
        ((ConstraintLayout)this._$_findCachedViewById(R$id.cl_filter)).setOnClickListener(NoOpClickListener.INSTANCE);
        ((ConstraintLayout)this._$_findCachedViewById(R$id.cl_root)).setOnClickListener(new ModeClickListener(0,this));
        ((ImageView)this._$_findCachedViewById(R$id.iv_close)).setOnClickListener(new ModeClickListener(1,this));
    }



    /**
     * Enter animation: over 300 ms, linear, the shadow fades in and cl_filter slides up from the
     * offset set in onViewCreated. It does not start if an animation is already running.
     */
    @Override
    public void lazyInit() {
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(this._$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator filterElevation = ObjectAnimator.ofFloat(this._$_findCachedViewById(R$id.cl_filter), "translationY", new float[]{(float)this.translationDistance + 1.0F, 0.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAlpha, filterElevation);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new CalendarEnterAnimationListener(this));
        if (!this.animating) {
            this.animating = true;
            animatorSet.start();
        }

    }


    /**
     * Back press dismisses with mode 1 (cancel) and returns true, so the press is consumed here.
     */
    @Override
    public boolean onBackPressedSupport() {
        this.dismissWithResult(1, 0L);
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }


    /**
     * Puts the panel in its hidden start state before lazyInit animates it. For example, a
     * distance of 600 gives height 600 and translationY 601, which places the panel fully below
     * its slot, with the shadow transparent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CommonUtils.setViewHeight((ConstraintLayout)this._$_findCachedViewById(R$id.cl_filter), this.translationDistance);
        ConstraintLayout filterLayout = (ConstraintLayout)this._$_findCachedViewById(R$id.cl_filter);
        Intrinsics.checkNotNullExpressionValue(filterLayout, "cl_filter");
        filterLayout.setTranslationY((float)this.translationDistance + 1.0F);
        FrameLayout shadowLayout = (FrameLayout)this._$_findCachedViewById(R$id.fl_shadow);
        Intrinsics.checkNotNullExpressionValue(shadowLayout, "fl_shadow");
        shadowLayout.setAlpha(0.0F);
    }

    /**
     * Reverse of the enter animation. Mode and time go to CalendarAnimationListener, which reports
     * and pops when the animation ends. If an animation is already running, the call is dropped
     * and its result never reaches the callback.
     */
    public final void dismissWithResult(int mode, long time) {
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(this._$_findCachedViewById(R$id.fl_shadow), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator filterElevation = ObjectAnimator.ofFloat(this._$_findCachedViewById(R$id.cl_filter), "translationY", new float[]{0.0F, (float)this.translationDistance + 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAlpha, filterElevation);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new CalendarAnimationListener(this, mode, time));
        if (!this.animating) {
            this.animating = true;
            animatorSet.start();
        }

    }

    /**
     * Maps start empty, and today is the creation instant, time of day included, unless setToday
     * replaces it.
     */
    public CalendarFragment(int translationDistance) {
        this.translationDistance = translationDistance;
        this.schemeDates = new HashMap<>();
        this.festivalDates = new HashMap<>();
        java.util.Calendar now = java.util.Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(now, "java.util.Calendar.getInstance()");
        this.today = now;

        Function0<FestivalViewModel> initializer = new Function0<FestivalViewModel>() {
            @Override
            public FestivalViewModel invoke() {
                ViewModel viewModel = (new ViewModelProvider(CalendarFragment.activityOf(CalendarFragment.this))).get(FestivalViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(_mActi\u2026valViewModel::class.java)");
                return (FestivalViewModel)viewModel;
            }
        };
        this.viewModelLazy = CollectionUtils.lazy(initializer);
    }

    /**
     * Returns the cached view for id or finds it under the root and caches it. Before the view
     * exists, or after it is gone, it returns null without caching.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public void setCallback(PeriodPickerListener callback) {
        this.callback = callback;
    }

    public void setToday(java.util.Calendar today) {
        this.today = today;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
