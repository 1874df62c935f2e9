/*
 * Shows a drop-down time filter panel with a horizontal list of preset periods above a scrolling
 * calendar. It reports one of three results to a PeriodPickerListener: a chosen period, a chosen
 * day in epoch milliseconds, or a cancel. initView connects a FestivalViewModel whose list
 * LiveData feeds loadSchemeDates, which marks days on the calendar, and a year change in the
 * calendar asks the model for that year's list. A period tap, a day tap, a tap or touch outside,
 * back and onHide all go through hideWithResult. It slides the panel up and calls the listener
 * only once that animation ends, so the listener field must be set before any exit finishes.
 */
package app.dialog.filter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarRvView;
import com.gartanex.future.marble.R;

import app.ui.list.items.TimeItem;
import app.festival.FestivalViewModel;
import app.allfuture.common.paging.ActivityDate;
import app.calendar.reminder.CalendarSchemeMapper;
import app.ui.share.BaseFragment;
import filter.callback.SelectableSection;
import filter.listener.PeriodPickerListener;
import filter.ui.PeriodListTypeToken;
import app.filter.adapter2.TimeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CalendarFilterFragment extends BaseFragment implements SelectableSection {
    public static final Companion Companion = new Companion(null);

    /**
     * The no-argument form passes zero for both values, so onViewCreated sizes and offsets the
     * panel with zeros.
     */
    public CalendarFilterFragment() {
        this(0, 0);
    }

    /**
     * filterHeight sets the panel height and how far above its place the panel starts and ends its
     * slide; topInset is passed as the second margin value of the container in onViewCreated.
     */
    public CalendarFilterFragment(int filterHeight, int topInset) {
        this.filterHeight = filterHeight;
        this.topInset = topInset;
    }

    public SparseArray viewCache;

    /**
     * Looks up a view by id once and keeps it in viewCache, returning null when the fragment has
     * no view yet or no longer has one. A null result from findViewById is stored, but a null
     * entry reads as a miss, so the lookup runs again on the next call.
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

    public FestivalViewModel viewModel;
    public int filterHeight;
    public int topInset;

    /**
     * Days to mark on the calendar, keyed by the mapped calendar's toString(); this class only
     * adds to it, so a later entry with the same key replaces the earlier one.
     */
    public Map<String, Calendar> schemeDates = new HashMap<>();
    /**
     * Description text for dates of type 4, keyed the same way as schemeDates and handed to the
     * calendar as its special festival map.
     */
    public Map<String, String> festivalDescs = new HashMap<>();

    public PeriodPickerListener listener;
    /**
     * Long.MIN_VALUE means no day was given; scrollToSelected then falls back to the current time.
     */
    public long selectedTime = Long.MIN_VALUE;
    /**
     * Only the value 2 makes scrollToSelected move the calendar; the default 1 leaves it where it
     * is.
     */
    public int selectType = 1;

    /**
     * initView hands this same list object to the adapter, so periods set after initView do not
     * reach the adapter, and selection flags changed on these items show after
     * notifyDataSetChanged.
     */
    public ArrayList<TimeItem> periods = new ArrayList<>();
    public PeriodListTypeToken adapter = new PeriodListTypeToken();

    public final void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public final void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public final void setPeriods(ArrayList<TimeItem> periods) {
        this.periods = periods;
    }

    /**
     * Sorts each ActivityDate into schemeDates or festivalDescs, then sends both whole maps to the
     * calendar view. A null list leaves the maps and the calendar unchanged, while an empty list
     * still re-sends the current maps.
     */
    public static final void loadSchemeDates(CalendarFilterFragment fragment, List dates) {
        if (dates != null) {
            Iterator iterator = dates.iterator();

            while(iterator.hasNext()) {
                ActivityDate it = (ActivityDate)iterator.next();

                try {
                    // A date that fails to parse is printed and skipped; the rest of the list is
                    // still processed.
                    Calendar calendar = CalendarSchemeMapper.toCalendarScheme(it);

                    // Dates of type 4 contribute only their description; every other type is
                    // stored as a marked day.
                    if (it.getDateType() != 4) {
                        Map<String, Calendar> schemes = fragment.schemeDates;
                        String key = calendar.toString();
                        schemes.put(key, calendar);
                    } else {
                        Map<String, String> descs = fragment.festivalDescs;
                        String key = calendar.toString();
                        String desc = it.getDesc();
                        descs.put(key, desc);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            ((CalendarRvView)fragment._$_findCachedViewById(R.id.calendar_rv)).setSchemeDate(fragment.schemeDates);
            ((CalendarRvView)fragment._$_findCachedViewById(R.id.calendar_rv)).setSpecialFestivalMap(fragment.festivalDescs);
        }

    }

    /**
     * Runs when the section is shown again: reloads the current year's list and scrolls to the
     * chosen day, the same steps initView takes on creation.
     */
    @Override
    public void onShow() {
        FestivalViewModel model = this.viewModel;
        java.util.Calendar now = java.util.Calendar.getInstance();

        model.loadList(now.get(1));
        this.scrollToSelected();
    }

    /**
     * Being hidden from outside counts as a cancel, so the listener gets onTimeCancel after the
     * slide-out.
     */
    @Override
    public void onHide() {
        this.hideWithResult(3, null, 0L);
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_filter_time_2;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The model is scoped to this fragment, so it lives as long as the fragment and survives
        // configuration changes with it.
        ViewModel viewModelProvider = new ViewModelProvider(this).get(FestivalViewModel.class);
        this.viewModel = (FestivalViewModel)viewModelProvider;
        // The observer is registered before loadList so the loaded list reaches loadSchemeDates;
        // delivery is tied to this fragment's lifecycle.
        this.viewModel.listLiveData.observe(this, new SchemeObserver<>((CalendarFilterFragment)this));

        FestivalViewModel model = this.viewModel;
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar field 1 is YEAR, so this loads the list for the current year.
        model.loadList(now.get(1));
        this.scrollToSelected();
        ((CalendarRvView)this._$_findCachedViewById(R.id.calendar_rv)).setDateSelectListener((CalendarRvView.CalendarRvViewDateSelectListener)(new DateSelectListener((CalendarFilterFragment)this)));
        ((CalendarRvView)this._$_findCachedViewById(R.id.calendar_rv)).setOnYearChangeListener(new CalendarYearListener((CalendarFilterFragment)this));
        ((CalendarRvView)this._$_findCachedViewById(R.id.calendar_rv)).setOnCalendarInterceptListener(new NoInterceptListener());
        ((CalendarRvView)this._$_findCachedViewById(R.id.calendar_rv)).setSelectDefaultDate(false);

        ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_root)).setOnClickListener((View.OnClickListener)(new CloseClickListener((CalendarFilterFragment)this)));
        ((ConstraintLayout)this._$_findCachedViewById(R.id.cl_root)).setOnTouchListener((View.OnTouchListener)(new OutsideTouchListener((CalendarFilterFragment)this)));

        // Each tap on a period row reaches PeriodSelectLambda with the row position.
        TimeAdapter timeAdapter = new TimeAdapter();
        timeAdapter.onItemClickListener = new PeriodSelectLambda((CalendarFilterFragment)this);
        this.adapter.delegateManager.addDelegate(timeAdapter);

        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rec_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rec_time);
        recyclerView.setAdapter(this.adapter);

        PeriodListTypeToken periodAdapter = this.adapter;
        // The adapter shares the periods list itself, which is how the selection flags set by the
        // listeners become visible.
        periodAdapter.items = this.periods;
        periodAdapter.notifyDataSetChanged();
    }

    @Override
    public void lazyInit() {
        // Entry animation: the shadow fades in while the panel slides down into place, both over
        // 300 ms at constant speed.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.fl_shadow), "alpha", new float[]{0.0F, 1.0F});
        // Starting at minus filterHeight minus one keeps the whole panel above its resting spot,
        // matching the offset onViewCreated sets.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_filter), "translationY", new float[]{-this.filterHeight - 1.0F, 0.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{alphaAnim, transAnim});
        set.setDuration(300L);
        set.setInterpolator(new LinearInterpolator());
        set.start();

    }

    /**
     * Returns the listener, or throws UninitializedPropertyAccessException when it was never set;
     * every result callback goes through here.
     */
    public final PeriodPickerListener getListener() {
        PeriodPickerListener bean = this.listener;

        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        return bean;
    }

    /**
     * Plays the entry animation in reverse and, when it ends, reports according to type: 1 sends
     * selectedPeriod, 2 sends selectedTime as a single day, and 3 cancels; any other type only
     * hides. Example: a day tap calls this with type 2 and the tapped millis, so onSingleDaySelect
     * receives those millis about 300 ms later.
     */
    public final void hideWithResult(final int type, final TimeItem selectedPeriod, final long selectedTime) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.fl_shadow), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(this._$_findCachedViewById(R.id.cl_filter), "translationY", new float[]{0.0F, -this.filterHeight - 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{alphaAnim, transAnim});
        set.setDuration(300L);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        // Adding the listener right after start() still catches the end, because the animation
        // finishes on a later frame.
        set.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                switch(type) {
                    case 1:
                        // Type 1 needs a period; a null here throws instead of being passed on to
                        // the listener.
                        Intrinsics.checkNotNull(selectedPeriod);

                        CalendarFilterFragment.this.getListener().onPeriodSelect(selectedPeriod);
                        break;
                    case 2:
                        CalendarFilterFragment.this.getListener().onSingleDaySelect(selectedTime);
                        break;
                    case 3:
                        CalendarFilterFragment.this.getListener().onTimeCancel();
                        break;
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the panel as a cancel, and returning true marks the press as handled.
        this.hideWithResult(3, null, 0L);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views means a recreated view hierarchy is never served views from
        // the destroyed one.
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout container = (FrameLayout)this._$_findCachedViewById(R.id.fl_container);
        // Only the second value is applied; the mask leaves the others at their defaults.
        app.util6.CommonUtils.setMarginsDefault(container, 0, this.topInset, 0, 0, 13);
        ConstraintLayout filterLayout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_filter);
        // Sizes the panel to filterHeight, so the hidden offset of filterHeight plus one moves it
        // fully out of place.
        app.util6.CommonUtils.setViewHeight(filterLayout, this.filterHeight);
        filterLayout = (ConstraintLayout)this._$_findCachedViewById(R.id.cl_filter);
        // Starts the panel above view and the shadow transparent, the same values lazyInit
        // animates from, so nothing flashes before the entry animation.
        filterLayout.setTranslationY(-this.filterHeight - 1.0F);
        FrameLayout shadow = (FrameLayout)this._$_findCachedViewById(R.id.fl_shadow);
        shadow.setAlpha(0.0F);
    }

    /**
     * Forwards type and time to hideWithResult with a null period; the shown callers pass type 3
     * to cancel.
     */
    public static final void onTimeSelected(CalendarFilterFragment fragment, int type, TimeItem period, long time) {
        fragment.hideWithResult(type, null, time);
    }

    /**
     * For selectType 2 only, scrolls the calendar to the chosen day, or to today when no day was
     * set. java.util.Calendar months count from 0, so field 2 plus one gives months 1 to 12, and
     * field 5 is the day of the month.
     */
    public final void scrollToSelected() {
        if (this.selectType == 2) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            if (this.selectedTime > Long.MIN_VALUE) {
                calendar.setTimeInMillis(this.selectedTime);
            }

            ((CalendarRvView)this._$_findCachedViewById(R.id.calendar_rv)).scrollToCalendar(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
