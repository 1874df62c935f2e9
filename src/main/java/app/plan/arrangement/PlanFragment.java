/*
 * Builds a planning screen where the user picks a time range, a place or a with-kids option, and
 * interest tags, then taps a button that moves to the screen center while the choices are reported
 * to analytics. initView fills the time, place and kids grids from string arrays, binds each grid
 * to an OptionAdapter, restores the saved time choice and observes the view model's hobby options.
 * selectTime, selectPlace and selectKids mark one option as selected, persist it under
 * "plan_sp_file" and update shared fields (startTime, endTime, dateKey, whereKey, interestItems)
 * that the plan button's click handler reads. animateIn, animateOut and resetViews move the
 * overlay views, and the state field is read by back handling and by the mask top bar. All view
 * access goes through _$_findCachedViewById, whose cache onDestroyView clears.
 */
package app.plan.arrangement;

import app.util6.CommonUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.plan.widget.PlanButtonView;
import com.zalrotro.fragmentation.ExtraTransaction;
import com.zalrotro.fragmentation.SupportActivity;

import app.allfuture.common.paging.City;
import app.allfuture.plan.viewmodel.PlanViewModel;
import app.city.location.LocationManager2;
import app.future.view.GridSpacingDecoration;
import app.mine.UserManager;
import app.page.JsonPair;
import app.page.Analytics;
import app.plan.hobby.model.OptionWrapper;
import app.plan.option.adapter.OptionAdapter;
import app.ui.list.items.TimeItem;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.collection.CollectionUtils;
import app.util3.Utils;
import app.util4.AppUtils2;
import app.param.ParamMap;
import filter.listener.PeriodPickerListener;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PlanFragment extends BaseFragment {
    /**
     * Holder with an empty body; nothing in this class reads it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * A LinkedHashSet keeps insertion order, which the tagID string built in the plan click
     * follows, and duplicate ids collapse into one.
     */
    public Set<Long> selectedIds = new LinkedHashSet<>();
    /**
     * End of the chosen range in epoch milliseconds, one second before the midnight that closes
     * it; set together with startTime by selectTime and by the calendar callback.
     */
    public long endTime;
    /**
     * Display text for the chosen date: a fixed label for today, tomorrow or weekend, or a
     * month/day string built after a calendar pick.
     */
    public String dateLabel;
    /**
     * Label of the place or kids option chosen last, copied from the option list by selectPlace or
     * selectKids.
     */
    public String selectedLabel;
    /**
     * Vertical distance that animateIn moves iv_plan and tv_tips; it stays null until the first
     * animateIn.
     */
    public Float offsetY;
    /**
     * When non-null, a left click on the mask top bar calls exitFragment on it before animating
     * out.
     */
    public ArrangementResultFragment resultFragment;
    /**
     * Id of the location that LocationManager2 had selected when this fragment was constructed; it
     * is not refreshed afterwards.
     */
    public int locationId;
    public final Lazy viewModel;
    /**
     * View lookups keyed by view id. _$_findCachedViewById creates this map on first use, and
     * onDestroyView empties it.
     */
    public SparseArray viewCache;
    /** Animation state, -1 at first; back presses are consumed while it is 1. */
    public int state;
    /**
     * Options of the time grid, with ids 0 to n-1 in array order; selectTime needs index 3 to
     * exist.
     */
    public List<OptionWrapper> timeItems;
    public List<OptionWrapper> interestItems;
    public List<OptionWrapper> kidsItems;
    public List<OptionWrapper> placeItems;
    public OptionAdapter timeAdapter;
    public OptionAdapter interestAdapter;
    public OptionAdapter placeAdapter;
    public OptionAdapter kidsAdapter;
    /**
     * Interest lists that selectPlace and selectKids swap into interestItems. They can still be
     * null at that point, which is why those methods null-check interestItems before clearing
     * selections.
     */
    public List<OptionWrapper> commonInterests;
    public List<OptionWrapper> homeInterests;
    public List<OptionWrapper> kidInterests;
    /**
     * Start of the chosen range in epoch milliseconds: the current moment for today or a weekend
     * already in progress, otherwise the first midnight of the range.
     */
    public long startTime;
    /**
     * Analytics keys for the chosen date and the chosen place or kids option. They stay empty
     * until a selection is made and are sent as they are by the plan click.
     */
    public String dateKey = "";
    public String whereKey = "";
    /**
     * User snapshot taken at construction. Its first identity decides which of the kids and place
     * sections is shown, and it also picks the toast text.
     */
    public UserInfo userInfo;

    public PlanFragment() {
        City selectedLocation = LocationManager2.getInstance().selectedLocation;
        this.locationId = selectedLocation.getId();
        UserManager userManager = UserManager.getInstance();

        this.userInfo = userManager.getUserInfo();
        this.state = -1;
        // The provider is keyed to the host activity, so this PlanViewModel is shared with other
        // fragments of that activity. The lazy wrapper delays the lookup until getViewModel first
        // runs, because the lookup needs the activity reference.
        this.viewModel = CollectionUtils.lazy(new Function0<PlanViewModel>() {
            @Override
            public PlanViewModel invoke() {
                return new ViewModelProvider(PlanFragment.getActivity(PlanFragment.this)).get(PlanViewModel.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_all_future_plan;
    }

    /**
     * Lazy.getValue creates the view model on the first call and returns that same instance on
     * later calls.
     */
    public final PlanViewModel getViewModel() {
        return (PlanViewModel) viewModel.getValue();
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

        PlanViewModel viewModel = getViewModel();
        // Starts loading interest options for this user's gender and first identity. The results
        // arrive through hobbyOptions, which is observed at the end of initView.
        viewModel.loadHobbyOption(userInfo.getGender(), userInfo.firstIdentity());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if ("planpage".length() != 0) {
            // Sends a page-show event each time the view is set up.
            Analysis showAnalysis = Utils.createAnalysis("planpage", "show");
            Analytics.report(showAnalysis);
        }
        TopbarLayout top_bar_mask = (TopbarLayout) _$_findCachedViewById(R.id.top_bar_mask);
        Intrinsics.checkNotNullExpressionValue(top_bar_mask, "top_bar_mask");
        // Adds the status bar height as top margin so the mask top bar sits below the status bar.
        AppUtils2.setMargins(top_bar_mask, 0, CommonUtils.getStatusBarHeight(getContext()), 0, 0);

        ConstraintLayout cl_interest = (ConstraintLayout) _$_findCachedViewById(R.id.cl_interest);
        Intrinsics.checkNotNullExpressionValue(cl_interest, "cl_interest");
        // The interest section stays hidden until selectPlace or selectKids shows it.
        AppUtils2.setVisibleOrGone(cl_interest, false);
        ConstraintLayout cl_kids = (ConstraintLayout) _$_findCachedViewById(R.id.cl_kids);
        Intrinsics.checkNotNullExpressionValue(cl_kids, "cl_kids");
        // Parents get the kids section and everyone else gets the place section, so exactly one of
        // the two is visible.
        AppUtils2.setVisibleOrGone(cl_kids, Intrinsics.areEqual(this.userInfo.firstIdentity(), "PARENT"));
        ConstraintLayout cl_place = (ConstraintLayout) _$_findCachedViewById(R.id.cl_place);
        Intrinsics.checkNotNullExpressionValue(cl_place, "cl_place");
        AppUtils2.setVisibleOrGone(cl_place, !Intrinsics.areEqual(this.userInfo.firstIdentity(), "PARENT"));
        PlanButtonView iv_plan_stay = (PlanButtonView) _$_findCachedViewById(R.id.iv_plan_stay);
        Intrinsics.checkNotNullExpressionValue(iv_plan_stay, "iv_plan_stay");
        // A tap on the standing plan button either starts the plan animation and reports the
        // choices, or shows a hint toast.
        iv_plan_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                boolean operate = false;
                if (v instanceof PlanButtonView) {
                    // A flag of 1 is the only state that lets the plan run. A click source that is
                    // not a PlanButtonView also counts as not ready and leads to the toast.
                    if (((PlanButtonView) v).getFlag() == 1) {
                        operate = true;
                    }
                }
                if (operate) {
                    // The animation starts before the analytics report, and the report does not
                    // wait for it to finish.
                    animateIn(PlanFragment.this);

                    String hobby;
                    // When no tag is picked, every id of the current interest list is sent
                    // instead; for example, items with ids 3 and 7 give "3,7". If interestItems is
                    // null, null is handed to StringUtils.join.
                    if (selectedIds.size() == 0) {
                        List<String> interestIds = null;
                        Iterable<OptionWrapper> interests = PlanFragment.this.interestItems;
                        if (interests != null) {
                            interestIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(interests, 10));
                            for (OptionWrapper item : interests) {
                                interestIds.add("" + item.getId());
                            }
                        }
                        hobby = StringUtils.join(interestIds, ",");
                    } else {
                        // Otherwise each picked id goes through Utils.appendLongToList into
                        // interestIds, which is then joined with commas.
                        ArrayList<String> interestIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(selectedIds, 10));
                        for (Long id : selectedIds) {
                            Utils.appendLongToList(id, new StringBuilder(), "", interestIds);
                        }
                        hobby = StringUtils.join(interestIds, ",");
                    }

                    // The report carries the date key, the place or kids key and the tag list, in
                    // that order.
                    JsonPair[] params = new JsonPair[3];
                    params[0] = new JsonPair("date", dateKey);
                    params[1] = new JsonPair("where", whereKey);
                    params[2] = new JsonPair("tagID", hobby);
                    Intrinsics.checkNotNullParameter(params, "params");
                    if ("planpage".length() != 0) {
                        Analysis analysis = Utils.createAnalysis("planpage", "planclick");
                        ParamMap map = new ParamMap();
                        for (int i = 0; i < 3; i++) {
                            JsonPair pair = params[i];
                            map.put(pair.key, pair.value);
                        }
                        analysis.setParam(map);
                        Analytics.report(analysis);
                    }
                } else {
                    AppUtils2.showToast(Intrinsics.areEqual(PlanFragment.this.userInfo.firstIdentity(), "PARENT")
                            ? ResourceUtils.getString(com.gartanex.future.marble.R.string.plan_tips_parent)
                            : ResourceUtils.getString(com.gartanex.future.marble.R.string.plan_tips_not_parent));
                }
            }
        });
        View v_mask = _$_findCachedViewById(R.id.v_mask);

        // Setting any click listener makes the mask clickable, so it consumes taps instead of
        // letting them reach the option grids beneath it.
        v_mask.setOnClickListener(NoOpClickListener.INSTANCE);
        TextView tv_tips_stay = (TextView) _$_findCachedViewById(R.id.tv_tips_stay);
        Intrinsics.checkNotNullExpressionValue(tv_tips_stay, "tv_tips_stay");
        // Dimmed hint until a place or kids option is chosen; that choice raises it to full
        // opacity.
        tv_tips_stay.setAlpha(0.5F);

        ((TopbarLayout) _$_findCachedViewById(R.id.top_bar)).setOnTopbarClickListener(new TopbarClickListener(0, this));
        ((TopbarLayout) _$_findCachedViewById(R.id.top_bar_mask)).setOnTopbarClickListener(new TopbarClickListener(1, this));

        // 初始化时间
        String[] times = ResourceUtils.getStringArray(com.gartanex.future.marble.R.array.plan_time);
        Intrinsics.checkNotNullExpressionValue(times, "ResourceUtils.getArrayString(R.array.plan_time)");
        // Each time label becomes an option whose id is its array index, so the ids run 0, 1, 2, 3
        // and match the option numbers that selectTime handles.
        ArrayList<OptionWrapper> timeList = new ArrayList<>(times.length);
        int timeIndex = 0;
        for (String label : times) {
            OptionWrapper item = new OptionWrapper(null, 0, null, false, null);
            item.setId((long) timeIndex);
            item.setLabel(label);
            timeList.add(item);
            timeIndex++;
        }

        timeItems = timeList;
        List<OptionWrapper> items = timeItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeList");
        }

        OptionAdapter adapter = new OptionAdapter(com.gartanex.future.marble.R.layout.fragment_all_future_plan_option_small, items);
        adapter.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.rv_time_option));
        adapter.setOnItemClickListener(new WhereClickListener(this));
        // timeAdapter must be assigned before the saved time choice is restored below, because
        // selectTime notifies this adapter. The saved value defaults to 2, the weekend option.
        timeAdapter = adapter;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_time_option);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
        recyclerView.setLayoutManager(new GridLayoutManager(this._mActivity, 4));
        // Horizontal gap per column is the screen width minus 372dp, split over the 3 gaps between
        // 4 columns. At 1080px wide and density 2.5, 372dp is 930px, which leaves 150px, so each
        // gap is 50px.
        float freeWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxFloat(372.0F);
        float columnGaps = 3;
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) (freeWidth / columnGaps), 0, false));
        // 读取时间
        selectTime(CommonUtils.getPrefInt("plan_sp_file", "key_time", 2));

        // 初始化地点
        String[] places = ResourceUtils.getStringArray(com.gartanex.future.marble.R.array.plan_place);
        Intrinsics.checkNotNullExpressionValue(places, "ResourceUtils.getArrayString(R.array.plan_place)");
        // Place options also take their array index as id. selectPlace maps index 0 to whereKey
        // "out" and any other index to "home".
        ArrayList<OptionWrapper> placeList = new ArrayList<>(places.length);
        int placeIndex = 0;
        for (String label : places) {
            OptionWrapper item = new OptionWrapper(null, 1, null, false, null);
            item.setId((long) placeIndex);
            item.setLabel(label);
            placeList.add(item);
            placeIndex++;
        }

        placeItems = placeList;
        items = placeItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlaceList");
        }

        adapter = new OptionAdapter(com.gartanex.future.marble.R.layout.fragment_all_future_plan_option_big, items);
        adapter.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.rv_place_option));
        adapter.setOnItemClickListener(new ChildClickListener(this));
        placeAdapter = adapter;
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_place_option);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
        recyclerView.setLayoutManager(new GridLayoutManager(this._mActivity, 2));
        // Two-column grid, so the whole width left after 400dp becomes the single gap. For
        // example, 1080px minus 1000px at density 2.5 gives 80px. Unlike the time grid, this value
        // is not divided.
        int placeSpacing = (int) (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxFloat(400.0F));
        recyclerView.addItemDecoration(new GridSpacingDecoration(placeSpacing, 0, false));

        // 初始化亲子选项
        String[] kids = ResourceUtils.getStringArray(com.gartanex.future.marble.R.array.plan_kids);
        Intrinsics.checkNotNullExpressionValue(kids, "ResourceUtils.getArrayString(R.array.plan_kids)");
        // Kids options use their array index as id too. selectKids maps index 0 to whereKey
        // "withkid" and any other index to "nokid".
        ArrayList<OptionWrapper> kidsList = new ArrayList<>(kids.length);
        int kidsIndex = 0;
        for (String label : kids) {
            OptionWrapper item = new OptionWrapper(null, 2, null, false, null);
            item.setId((long) kidsIndex);
            item.setLabel(label);
            kidsList.add(item);
            kidsIndex++;
        }

        this.kidsItems = kidsList;
        items = this.kidsItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mKidsList");
        }

        adapter = new OptionAdapter(com.gartanex.future.marble.R.layout.fragment_all_future_plan_option_big, items);
        adapter.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.rv_kids_option));
        adapter.setOnItemClickListener(new KidsClickListener(this));
        this.kidsAdapter = adapter;
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_kids_option);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
        recyclerView.setLayoutManager(new GridLayoutManager(this._mActivity, 2));
        int kidsSpacing = (int) (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxFloat(400.0F));
        recyclerView.addItemDecoration(new GridSpacingDecoration(kidsSpacing, 0, false));

        // 初始化兴趣
        this.interestItems = (List) EmptyList.INSTANCE;
        // Starts as an empty list, so the interest adapter has data before a place or kids choice
        // swaps in a real list.
        items = this.interestItems;
        adapter = new OptionAdapter(com.gartanex.future.marble.R.layout.fragment_all_future_plan_option_small, items);
        adapter.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.rv_interest_option));
        adapter.setOnItemClickListener(new InterestClickListener(this));
        this.interestAdapter = adapter;
        recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_interest_option);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
        recyclerView.setLayoutManager(new GridLayoutManager(this._mActivity, 4));
        // Same column gap as the time grid, plus a 16dp vertical gap between rows; the other grids
        // use 0 for rows.
        int interestSpacing = (int) ((ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxFloat(372.0F)) / columnGaps);
        int interestVerticalSpacing = ResourceUtils.dpToPxInt(16.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(interestSpacing, interestVerticalSpacing, false));

        // The observer is bound to the fragment's lifecycle, and OptionsObserver receives each
        // hobby option update.
        this.getViewModel().hobbyOptions.observe(this, new OptionsObserver<>(this));
    }

    @Override
    public boolean onBackPressedSupport() {
        // Short-circuits: while state is 1 the superclass handler is not called at all.
        return this.state == 1 || super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views from the destroyed hierarchy, so a recreated view never hands out
        // references to the old one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Puts the screen back in its resting layout. It hides the mask, the mask top bar, the moving
     * button and its tip, shows the standing button and its tip, and undoes animateIn's
     * translation and 1.5x scale. Each lookup is null-checked, so views that cannot be found are
     * skipped.
     */
    public static final void resetViews(PlanFragment fragment) {
        View v_mask = fragment._$_findCachedViewById(R.id.v_mask);
        if (v_mask != null) {
            AppUtils2.setVisibleOrGone(v_mask, false);
        }

        TopbarLayout top_bar_mask = (TopbarLayout) fragment._$_findCachedViewById(R.id.top_bar_mask);
        if (top_bar_mask != null) {
            AppUtils2.setVisibleOrGone(top_bar_mask, false);
        }

        PlanButtonView iv_plan = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan);
        if (iv_plan != null) {
            AppUtils2.setVisibleOrGone(iv_plan, false);
        }

        TextView tv_tips = (TextView) fragment._$_findCachedViewById(R.id.tv_tips);
        if (tv_tips != null) {
            AppUtils2.setVisibleOrGone(tv_tips, false);
        }

        TextView tv_tips_stay = (TextView) fragment._$_findCachedViewById(R.id.tv_tips_stay);
        if (tv_tips_stay != null) {
            AppUtils2.setVisibleOrGone(tv_tips_stay, true);
        }

        PlanButtonView iv_plan_stay = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay);
        if (iv_plan_stay != null) {
            AppUtils2.setVisibleOrGone(iv_plan_stay, true);
        }

        PlanButtonView planView = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan);
        if (planView != null) {
            planView.setTranslationY(0.0F);
        }

        planView = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan);
        if (planView != null) {
            planView.setScaleX(1.0F);
        }

        planView = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan);
        if (planView != null) {
            planView.setScaleY(1.0F);
        }

        planView = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan);
        if (planView != null) {
            planView.setAlpha(1.0F);
        }

        TextView tipsView = (TextView) fragment._$_findCachedViewById(R.id.tv_tips);
        if (tipsView != null) {
            tipsView.setAlpha(1.0F);
        }

        tipsView = (TextView) fragment._$_findCachedViewById(R.id.tv_tips);
        if (tipsView != null) {
            tipsView.setTranslationY(0.0F);
        }

        tipsView = (TextView) fragment._$_findCachedViewById(R.id.tv_tips);
        if (tipsView != null) {
            // Restores the tip's fixed text; this is the only place in this class that sets text
            // on tv_tips.
            tipsView.setText("\u5b89\u6392");
        }

    }

    /**
     * Applies time option 0 (today), 1 (tomorrow), 2 (weekend) or 3 (pick a day). For 0 to 2 the
     * grid selection is updated and persisted at once. Option 3 only opens the calendar, and the
     * grid changes once a day is picked. Any other value still updates and persists the selection
     * but sets no range.
     */
    public final void selectTime(final int option) {
        if (option != 3) {
            List<OptionWrapper> items = this.timeItems;
            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTimeList");
            }
            // Puts the fixed text back on the fourth label, replacing any date that an earlier
            // calendar pick wrote there. The time list must hold at least four options.
            items.get(3).setLabel("\u5176\u4ed6");
            Iterable<OptionWrapper> timeList = this.timeItems;
            if (timeList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTimeList");
            }
            Collection<Unit> results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(timeList, 10));
            int index = 0;

            // Selects only the item at position option and redraws every row so the old highlight
            // disappears.
            for (OptionWrapper item : timeList) {
                int next = index + 1;
                // index can only go negative after int overflow, which would take more than
                // Integer.MAX_VALUE items.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }

                item.setSelected(index == option);
                OptionAdapter adapter = this.timeAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTimeAdapter");
                }

                adapter.notifyItemChanged(index);
                results.add(Unit.INSTANCE);
                index = next;
            }

            // The next initView reads this persisted value back as its default choice.
            CommonUtils.putPrefInt("plan_sp_file", "key_time", option);
        }

        switch (option) {
            case 0: {
                // Today runs from now until 23:59:59 tonight; for example, a call at 15:20 gives
                // 15:20 to 23:59:59 of the same day.
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "curCalendar");
                this.startTime = calendar.getTimeInMillis();
                // The set call zeroes hour, minute and second, which lands on the next midnight.
                calendar.add(Calendar.DATE, 1);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                this.endTime = calendar.getTimeInMillis() - 1000L;
                this.dateKey = "today";
                this.dateLabel = "\u4eca\u5929";
                JsonPair[] params = new JsonPair[]{new JsonPair("item", "today")};
                Intrinsics.checkNotNullParameter(params, "params");
                if ("planpage".length() != 0) {
                    Analysis analysis = Utils.createAnalysis("planpage", "dateclick");
                    ParamMap map = new ParamMap();
                    for (int i = 0; i < 1; i++) {
                        JsonPair pair = params[i];
                        map.put(pair.key, pair.value);
                    }
                    analysis.setParam(map);
                    Analytics.report(analysis);
                }
                break;
            }

            case 1: {
                // Tomorrow runs from 00:00:00 to 23:59:59. The code steps to the next midnight and
                // takes it as start, then steps one more day and subtracts a second for the end.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 1);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                Intrinsics.checkNotNullExpressionValue(calendar, "curCalendar");
                this.startTime = calendar.getTimeInMillis();
                calendar.add(Calendar.DATE, 1);
                this.endTime = calendar.getTimeInMillis() - 1000L;
                this.dateKey = "tomorrow";
                this.dateLabel = "\u660e\u5929";
                JsonPair[] params = new JsonPair[]{new JsonPair("item", "tomorrow")};
                Intrinsics.checkNotNullParameter(params, "params");
                if ("planpage".length() != 0) {
                    Analysis analysis = Utils.createAnalysis("planpage", "dateclick");
                    ParamMap map = new ParamMap();
                    for (int i = 0; i < 1; i++) {
                        JsonPair pair = params[i];
                        map.put(pair.key, pair.value);
                    }
                    analysis.setParam(map);
                    Analytics.report(analysis);
                }
                break;
            }

            case 2: {
                Calendar calendar = Calendar.getInstance();
                // The weekend range depends on today. Sunday runs from now to tonight, and
                // Saturday runs from now to the end of Sunday. Any other day runs from the coming
                // Saturday 00:00:00 to Sunday 23:59:59.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        Intrinsics.checkNotNullExpressionValue(calendar, "curCalendar");
                        this.startTime = calendar.getTimeInMillis();
                        calendar.add(Calendar.DATE, 1);
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        this.endTime = calendar.getTimeInMillis() - 1000L;
                        break;
                    case Calendar.SATURDAY:
                        Intrinsics.checkNotNullExpressionValue(calendar, "curCalendar");
                        this.startTime = calendar.getTimeInMillis();
                        calendar.add(Calendar.DATE, 2);
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        this.endTime = calendar.getTimeInMillis() - 1000L;
                        break;
                    default:
                        // Calendar.SATURDAY is 7 and weekdays are 2 to 6, so Wednesday (4), for
                        // example, adds 3 days to reach Saturday. The end is then two days later
                        // minus one second.
                        calendar.add(Calendar.DATE, Calendar.SATURDAY - calendar.get(Calendar.DAY_OF_WEEK));
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        Intrinsics.checkNotNullExpressionValue(calendar, "curCalendar");
                        this.startTime = calendar.getTimeInMillis();
                        calendar.add(Calendar.DATE, 2);
                        this.endTime = calendar.getTimeInMillis() - 1000L;
                }

                this.dateKey = "weekend";
                this.dateLabel = "\u672c\u5468\u672b";
                JsonPair[] params = new JsonPair[]{new JsonPair("item", "weekend")};
                Intrinsics.checkNotNullParameter(params, "params");
                if ("planpage".length() != 0) {
                    Analysis analysis = Utils.createAnalysis("planpage", "dateclick");
                    ParamMap map = new ParamMap();
                    for (int i = 0; i < 1; i++) {
                        JsonPair pair = params[i];
                        map.put(pair.key, pair.value);
                    }
                    analysis.setParam(map);
                    Analytics.report(analysis);
                }
                break;
            }

            case 3: {
                // Only the date key changes here; the range, the labels and the grid selection
                // wait until a day is picked in the calendar.
                this.dateKey = "others";
                ExtraTransaction transaction = this.extraTransaction();
                // Height of the calendar panel: screen height minus 100dp.
                int calendarHeight = ResourceUtils.getScreenHeight() - ResourceUtils.dpToPxInt(100.0F);
                PeriodPickerListener listener = new PeriodPickerListener() {
                    // Cancelling leaves the earlier range, labels and selection as they were,
                    // although dateKey already reads "others".
                    @Override
                    public void onTimeCancel() {
                    }

                    // Applies a picked day. It writes the day into option 3's label, selects
                    // option 3 and sets the range to that whole day. It stores 2 as the saved time
                    // choice, so the next initView restores option 2 rather than the picked date.
                    @Override
                    public void onSingleDaySelect(long time) {
                        CommonUtils.putPrefInt("plan_sp_file", "key_time", 2);
                        Calendar startCalendar = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(startCalendar, "startCalendar");
                        startCalendar.setTimeInMillis(time);
                        List<OptionWrapper> items = PlanFragment.this.timeItems;
                        if (items == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTimeList");
                        }
                        // MONTH is zero-based, hence the +1; for example, 5 March becomes "3.5".
                        items.get(option).setLabel(startCalendar.get(Calendar.MONTH) + 1 + "." + startCalendar.get(Calendar.DAY_OF_MONTH));
                        Iterable<OptionWrapper> timeList = PlanFragment.this.timeItems;
                        if (timeList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTimeList");
                        }
                        Collection<Unit> results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(timeList, 10));
                        int index = 0;

                        for (OptionWrapper item : timeList) {
                            int next = index + 1;
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                            }

                            item.setSelected(index == option);
                            OptionAdapter adapter = PlanFragment.this.timeAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTimeAdapter");
                            }

                            adapter.notifyItemChanged(index);
                            results.add(Unit.INSTANCE);
                            index = next;
                        }

                        // Longer display form built from the same month and day, with fixed text
                        // placed after each number.
                        PlanFragment.this.dateLabel = startCalendar.get(Calendar.MONTH) + 1 + "\u6708" + startCalendar.get(Calendar.DAY_OF_MONTH) + "\u65e5";
                        // The range starts at that day's 00:00:00 and ends one second before the
                        // next midnight; for example, a pick of 5 March gives 00:00:00 to 23:59:59
                        // on that day.
                        startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        PlanFragment.this.startTime = startCalendar.getTimeInMillis();
                        startCalendar.add(Calendar.DATE, 1);
                        PlanFragment.this.endTime = startCalendar.getTimeInMillis() - 1000L;
                    }

                    // A range pick does nothing beyond the null check.
                    @Override
                    public void onPeriodSelect(TimeItem timeItem) {
                        Intrinsics.checkNotNullParameter(timeItem, "timeItem");
                    }
                };
                Calendar today = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(today, "java.util.Calendar.getInstance()");
                Intrinsics.checkNotNullParameter(listener, "listener");
                Intrinsics.checkNotNullParameter(today, "startTime");
                // The picker is loaded as root fragment into calendar_container, with today as its
                // reference date and the listener above as its callback.
                CalendarFragment calendarFragment = new CalendarFragment(calendarHeight);
                calendarFragment.setCallback(listener);
                calendarFragment.setToday(today);
                transaction.loadRootFragment(com.gartanex.future.marble.R.id.calendar_container, calendarFragment);
                // The calendar click report carries no parameters, so the map step is skipped and
                // the event is reported on its own.
                JsonPair[] params = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params, "params");
                if ("planpage".length() != 0) {
                    Analysis analysis = Utils.createAnalysis("planpage", "calendarclick");
                    if (params.length != 0) {
                        ParamMap map = new ParamMap();
                        for (int i = 0; i < params.length; i++) {
                            JsonPair pair = params[i];
                            map.put(pair.key, pair.value);
                        }
                        analysis.setParam(map);
                    }
                    Analytics.report(analysis);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * Moves the plan button and its tip so that the button's center lands at half the screen
     * height, growing the button 1.5x over 600ms. Meanwhile the mask and the mask top bar fade in
     * over 200ms. The offset comes from iv_plan_stay's position relative to its parent: for
     * example, top 1600, bottom 1800 and a 2000px screen give 1000 - 1600 - 100 = -700, an upward
     * move of 700px. The two tip fades are handed to PlanTransitionListener rather than started
     * here.
     */
    public static final void animateIn(PlanFragment fragment) {
        PlanButtonView iv_plan_stay = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay);
        Intrinsics.checkNotNullExpressionValue(iv_plan_stay, "iv_plan_stay");
        int bottom = iv_plan_stay.getBottom();
        PlanButtonView planStay = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay);
        Intrinsics.checkNotNullExpressionValue(planStay, "iv_plan_stay");
        // Half the button's height; adding it to top gives the button's center.
        double halfHeight = (bottom - planStay.getTop()) / 2.0;
        double halfScreen = ResourceUtils.getScreenHeight() / 2.0;
        planStay = (PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay);
        Intrinsics.checkNotNullExpressionValue(planStay, "iv_plan_stay");
        fragment.offsetY = (float) (halfScreen - planStay.getTop() - halfHeight);
        ObjectAnimator vMaskAnim = ObjectAnimator.ofFloat(fragment._$_findCachedViewById(R.id.v_mask), "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator topMaskAnim = ObjectAnimator.ofFloat((TopbarLayout) fragment._$_findCachedViewById(R.id.top_bar_mask), "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet topMaskAnimSet = new AnimatorSet();
        topMaskAnimSet.playTogether(vMaskAnim, topMaskAnim);
        topMaskAnimSet.setDuration(200L);
        topMaskAnimSet.setInterpolator(new LinearInterpolator());
        ObjectAnimator tipsFadeOut = ObjectAnimator.ofFloat((TextView) fragment._$_findCachedViewById(R.id.tv_tips), "alpha", new float[]{1.0F, 0.0F});
        Intrinsics.checkNotNullExpressionValue(tipsFadeOut, "this");
        tipsFadeOut.setDuration(100L);
        tipsFadeOut.setInterpolator(new LinearInterpolator());
        ObjectAnimator tipsFadeIn = ObjectAnimator.ofFloat((TextView) fragment._$_findCachedViewById(R.id.tv_tips), "alpha", new float[]{0.0F, 1.0F});
        Intrinsics.checkNotNullExpressionValue(tipsFadeIn, "this");
        tipsFadeIn.setDuration(100L);
        tipsFadeIn.setInterpolator(new LinearInterpolator());
        ObjectAnimator ivPlanAnim1 = ObjectAnimator.ofFloat((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan), "translationY", new float[]{0.0F, fragment.offsetY});
        ObjectAnimator ivPlanAnim2 = ObjectAnimator.ofFloat((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan), "scaleX", new float[]{1.0F, 1.5F});
        ObjectAnimator ivPlanAnim3 = ObjectAnimator.ofFloat((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan), "scaleY", new float[]{1.0F, 1.5F});
        ObjectAnimator tvTipsAnim = ObjectAnimator.ofFloat((TextView) fragment._$_findCachedViewById(R.id.tv_tips), "translationY", new float[]{0.0F, fragment.offsetY});
        AnimatorSet icAnimSet = new AnimatorSet();
        icAnimSet.play(ivPlanAnim1).with(ivPlanAnim2).with(ivPlanAnim3).with(tvTipsAnim);
        icAnimSet.setDuration(600L);
        icAnimSet.setInterpolator(new DecelerateInterpolator());
        icAnimSet.addListener(new PlanTransitionListener(fragment, tipsFadeOut, tipsFadeIn));
        // Both sets start at the same moment, so the mask finishes well before the button stops
        // moving.
        topMaskAnimSet.start();
        icAnimSet.start();
    }

    /**
     * Fades the mask, the mask top bar, the plan button and the tip from 1 to 0 together over
     * 600ms with acceleration, and attaches StateAnimatorListener to the set. Visibility,
     * translation and scale are left untouched here.
     */
    public static final void animateOut(PlanFragment fragment) {
        ObjectAnimator vMaskAnim = ObjectAnimator.ofFloat(fragment._$_findCachedViewById(R.id.v_mask), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator topMaskAnim = ObjectAnimator.ofFloat((TopbarLayout) fragment._$_findCachedViewById(R.id.top_bar_mask), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator ivPlanAnim = ObjectAnimator.ofFloat((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan), "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator tvTipAnim = ObjectAnimator.ofFloat((TextView) fragment._$_findCachedViewById(R.id.tv_tips), "alpha", new float[]{1.0F, 0.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                vMaskAnim,
                topMaskAnim,
                ivPlanAnim,
                tvTipAnim);
        animatorSet.setDuration(600L);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new StateAnimatorListener(fragment));
        animatorSet.start();
    }

    /**
     * Handles a place pick, and a negative option does nothing. Otherwise it persists the choice
     * and selects only that place. It swaps the interest list: index 0 gives commonInterests and
     * "out", any other index gives homeInterests and "home". It then drops earlier tag picks and
     * reveals the interest section, with both plan buttons rotating and the tip at full opacity.
     */
    public static final void selectPlace(PlanFragment fragment, int option) {
        if (option >= 0) {
            CommonUtils.putPrefInt("plan_sp_file", "key_place", option);
            Iterable<OptionWrapper> places = fragment.placeItems;
            if (places == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlaceList");
            }

            Collection<Unit> results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(places, 10));
            int index = 0;

            for (OptionWrapper item : places) {
                int next = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }

                item.setSelected(index == option);
                OptionAdapter adapter = fragment.placeAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlaceAdapter");
                }

                adapter.notifyItemChanged(index);
                results.add(Unit.INSTANCE);
                index = next;
            }

            if (option == 0) {
                fragment.interestItems = fragment.commonInterests;
                fragment.whereKey = "out";
            } else {
                fragment.interestItems = fragment.homeInterests;
                fragment.whereKey = "home";
            }

            List<OptionWrapper> placeList = fragment.placeItems;
            if (placeList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlaceList");
            }

            // option must be a valid place index; get throws for a value past the end of the list.
            fragment.selectedLabel = placeList.get(option).getLabel();
            OptionAdapter interestAdapter = fragment.interestAdapter;
            if (interestAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterestAdapter");
            }

            // commonInterests is also used by selectKids, so its items may still carry selections
            // from an earlier pick. Clearing selectedIds and every item's flag, then calling
            // notifyDataSetChanged, keeps the ids and the rows in step.
            interestAdapter.setNewData(fragment.interestItems);
            fragment.selectedIds.clear();
            Iterable<OptionWrapper> interests = fragment.interestItems;
            if (interests != null) {
                Collection<Unit> cleared = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(interests, 10));

                for (OptionWrapper item : interests) {
                    item.setSelected(false);
                    cleared.add(Unit.INSTANCE);
                }
            }

            interestAdapter = fragment.interestAdapter;
            if (interestAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterestAdapter");
            }

            interestAdapter.notifyDataSetChanged();
            ConstraintLayout cl_interest = (ConstraintLayout) fragment._$_findCachedViewById(R.id.cl_interest);
            Intrinsics.checkNotNullExpressionValue(cl_interest, "cl_interest");
            AppUtils2.setVisibleOrGone(cl_interest, true);
            ((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay)).startRotation();
            ((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan)).startRotation();
            TextView tv_tips_stay = (TextView) fragment._$_findCachedViewById(R.id.tv_tips_stay);
            Intrinsics.checkNotNullExpressionValue(tv_tips_stay, "tv_tips_stay");
            tv_tips_stay.setAlpha(1.0F);
        }

    }

    /**
     * Kids-section counterpart of selectPlace. Option 0 swaps in kidInterests with whereKey
     * "withkid", and any other option swaps in commonInterests with "nokid". The remaining steps
     * are the same, and a negative option also does nothing.
     */
    public static final void selectKids(PlanFragment fragment, int option) {
        if (option >= 0) {
            CommonUtils.putPrefInt("plan_sp_file", "key_kids", option);
            Iterable<OptionWrapper> kids = fragment.kidsItems;
            if (kids == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mKidsList");
            }

            Collection<Unit> results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(kids, 10));
            int index = 0;

            for (OptionWrapper item : kids) {
                int next = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                }

                item.setSelected(index == option);
                OptionAdapter adapter = fragment.kidsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mKidsAdapter");
                }

                adapter.notifyItemChanged(index);
                results.add(Unit.INSTANCE);
                index = next;
            }

            if (option == 0) {
                fragment.interestItems = fragment.kidInterests;
                fragment.whereKey = "withkid";
            } else {
                fragment.interestItems = fragment.commonInterests;
                fragment.whereKey = "nokid";
            }

            List<OptionWrapper> kidsList = fragment.kidsItems;
            if (kidsList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mKidsList");
            }

            // option must be a valid index into kidsItems; get throws otherwise.
            fragment.selectedLabel = kidsList.get(option).getLabel();
            OptionAdapter interestAdapter = fragment.interestAdapter;
            if (interestAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterestAdapter");
            }

            interestAdapter.setNewData(fragment.interestItems);
            fragment.selectedIds.clear();
            Iterable<OptionWrapper> interests = fragment.interestItems;
            if (interests != null) {
                Collection<Unit> cleared = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(interests, 10));

                for (OptionWrapper item : interests) {
                    item.setSelected(false);
                    cleared.add(Unit.INSTANCE);
                }
            }

            interestAdapter = fragment.interestAdapter;
            if (interestAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterestAdapter");
            }

            interestAdapter.notifyDataSetChanged();
            ConstraintLayout cl_interest = (ConstraintLayout) fragment._$_findCachedViewById(R.id.cl_interest);
            Intrinsics.checkNotNullExpressionValue(cl_interest, "cl_interest");
            AppUtils2.setVisibleOrGone(cl_interest, true);
            ((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan_stay)).startRotation();
            ((PlanButtonView) fragment._$_findCachedViewById(R.id.iv_plan)).startRotation();
            TextView tv_tips_stay = (TextView) fragment._$_findCachedViewById(R.id.tv_tips_stay);
            Intrinsics.checkNotNullExpressionValue(tv_tips_stay, "tv_tips_stay");
            tv_tips_stay.setAlpha(1.0F);
        }

    }

    /**
     * Static entry point that forwards to selectTime.
     */
    public static final void selectTimeOption(PlanFragment fragment, int option) {
        fragment.selectTime(option);
    }

    /**
     * Returns the view with this id from the fragment's view and caches it. When getView is null,
     * before the view exists or after it is gone, the method returns null and caches nothing. A
     * search that finds nothing stores null, and because get then returns null again, the search
     * repeats on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Returns the base fragment's _mActivity; the lazy view model lookup goes through this
     * accessor.
     */
    public static final SupportActivity getActivity(PlanFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Empty holder whose constructor ignores its argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
