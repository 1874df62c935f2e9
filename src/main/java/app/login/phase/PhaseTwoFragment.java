/*
 * Runs the second onboarding step, where the user picks at least three channels. Construction
 * wires the gender, student, parent and worker arguments and a lazily built view model. initData
 * subscribes to channelList, then asks the view model to load channels for the first identity
 * present. Each emission fills the shared positions list, which both the adapter and
 * PositionSelectHandler read. The confirm click reads selections from that list, reports an
 * analytics event and calls saveUserPref. saveResult then closes the activity with RESULT_OK, and
 * saveError shows a toast.
 */
package app.login.phase;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.feed.adapter.DelegateListHost;
import position.adapter.PositionAdapter;
import app.future.view.GridSpacingDecoration;
import position.channel.bean.ChannelIdentityBean;
import app.login.phase.viewmodel.PhaseViewModel;
import app.page.Analytics;
import app.page.JsonPair;
import app.param.ParamMap;
import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;


/**
 第二阶段，选择频道
 */
public final class PhaseTwoFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_phase_two;
    }

    public static final class CompanionHolder {
        public CompanionHolder(DefaultConstructorMarker marker) {
        }
    }
    public static final PhaseTwoFragment.CompanionHolder Companion = new PhaseTwoFragment.CompanionHolder(null);
    /**
     * Property descriptors filled by the static block. Indices 0 to 3 match gender, student,
     * parent and worker, and each getter passes its own index to its delegate's getValue.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Lazy holder, so the view model is created on first getViewModel call rather than during
     * construction.
     */
    public final Lazy viewModelHolder$delegate;

    /**
     * Gender comes through a required-argument delegate. Student, parent and worker use optional
     * delegates and are checked for null wherever they are read.
     */
    public final ReadWriteProperty genderDelegate$delegate;

    public final ReadWriteProperty student$delegate;

    public final ReadWriteProperty parent$delegate;

    public final ReadWriteProperty worker$delegate;

    /**
     * Channels currently shown, capped at 16. The bean's own selected flag holds each item's
     * selection state. PositionSelectHandler mutates and reads this same list.
     */
    public final ArrayList<GoldenPositionBean> positions;

    /**
     * Single adapter reused across every channelList emission. Its items field is pointed at
     * positions.
     */
    public final DelegateListHost<List<GoldenPositionBean>> adapter;
    /**
     * Views found by id, keyed by resource id. It is created on first lookup and emptied in
     * onDestroyView.
     */
    public SparseArray $_$_findCache;

    /**
     * The lazy initializer builds the view model through ViewModelProvider with this fragment as
     * owner, so later calls return the same instance.
     */
    public final PhaseViewModel getViewModel() {
        return (PhaseViewModel) this.viewModelHolder$delegate.getValue();
    }

    public final String getGender() {
        return (String) this.genderDelegate$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final String getStudent() {
        return (String) this.student$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final String getParent() {
        return (String) this.parent$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final String getWorker() {
        return (String) this.worker$delegate.getValue(this, $$delegatedProperties[3]);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ((AppBarLayout) this._$_findCachedViewById(R.id.app_bar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Fraction of the app bar collapsed, from 0 to 1. For example, offset -150 over a
                // scroll range of 200 gives 0.75.
                float alpha = (float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange();
                ConstraintLayout cl_collapse;
                ConstraintLayout cl_collapse2;
                // The branch switches at a quarter of the scroll range, which is 50 px for a range
                // of 200.
                if (Math.abs(offset) >= ((AppBarLayout) _$_findCachedViewById(R.id.app_bar)).getTotalScrollRange() / 4) {
                    cl_collapse = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    cl_collapse.setVisibility(View.GONE);
                    cl_collapse2 = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    // Maps the collapsed fraction 0.25..1 onto 0..1. For example, 0.25 gives 0,
                    // 0.75 gives about 0.667 (background alpha 170), and 1 gives 1.
                    float alpha1 = alpha * 1.3333334F - 0.33333334F;
                    cl_collapse2.setBackgroundColor(Color.argb((int) (alpha1 * 255), 255, 255, 255));
                    cl_collapse2 = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    cl_collapse2.setAlpha(alpha1);
                } else {
                    cl_collapse = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    cl_collapse.setVisibility(View.VISIBLE);
                    cl_collapse2 = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    cl_collapse2.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    cl_collapse2 = (ConstraintLayout) _$_findCachedViewById(R.id.cl_collapse);
                    // Below the quarter mark the view fades from fully opaque to transparent. For
                    // example, a fraction of 0.1 gives alpha 0.6, and 0.25 gives 0.
                    cl_collapse2.setAlpha(1 - 4 * alpha);
                }

            }
        });
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        this.getViewModel().channelList.observe(this, new Observer<List<GoldenPositionBean>>() {
            @Override
            public final void onChanged(List<GoldenPositionBean> selectedPosition) {
                // Cleared first so a repeated emission replaces the list instead of appending to
                // it.
                PhaseTwoFragment.this.positions.clear();
                // Only the first 16 channels are kept. A list of 20 shows items 0 to 15.
                if (selectedPosition.size() > 16) {
                    PhaseTwoFragment.this.positions.addAll(selectedPosition.subList(0, 16));
                } else {
                    PhaseTwoFragment.this.positions.addAll(selectedPosition);
                }

                //默认选中前3个
                for (int i = 0; i < 3; i++) {
                    if (i < selectedPosition.size()) {
                        // The index is in range because positions holds the smaller of the list
                        // size and 16, and i stays below both 3 and the size.
                        GoldenPositionBean item = PhaseTwoFragment.this.positions.get(i);
                        item.setSelected(true);
                    }
                }
                //初始化列表
                RecyclerView recCategory = (RecyclerView) _$_findCachedViewById(R.id.rec_category);
                // Two-column grid.
                recCategory.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(_mActivity, 2)));

                PositionAdapter positionAdapter = new PositionAdapter();
                // Each tap on an item is routed to PositionSelectHandler, which toggles that item
                // and refreshes the confirm button.
                positionAdapter.itemClickListener = new PositionSelectHandler(PhaseTwoFragment.this);
                adapter.addDelegate(positionAdapter);

                // Horizontal gap left after side margins and two item widths. For example, if 20dp
                // and 178dp convert to 70 and 623 px on a 1440 px screen, the gap is 1440 - 140 -
                // 1246 = 54.
                int itemdecorationSpace = ResourceUtils.getScreenWidth()
                        - ResourceUtils.dpToPxRounded(20f) * 2
                        - ResourceUtils.dpToPxRounded(178f) * 2;
                RecyclerView recCategory2 = (RecyclerView) _$_findCachedViewById(R.id.rec_category);
                // The RecyclerView outlives emissions, so the decoration is added only when none
                // is present, which keeps gaps from stacking.
                if (recCategory2.getItemDecorationCount() == 0) {
                    ((RecyclerView) _$_findCachedViewById(R.id.rec_category))
                            .addItemDecoration((RecyclerView.ItemDecoration) (new GridSpacingDecoration
                                    (itemdecorationSpace, ResourceUtils.dpToPxRounded(24f), false)));
                }

                RecyclerView recCategory3 = (RecyclerView) _$_findCachedViewById(R.id.rec_category);
                recCategory3.setAdapter(adapter);

                // The adapter shares the positions list itself, so selection toggles are visible
                // to it without copying.
                adapter.items = positions;
                adapter.notifyDataSetChanged();
            }
        });
        ((ConstraintLayout) this._$_findCachedViewById(R.id.cl_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                List<GoldenPositionBean> selected = new ArrayList<>();
                for (GoldenPositionBean element : positions) {
                    if (element.isSelected()) {
                        selected.add(element);
                    }
                }
                // With fewer than three selected, the click does nothing.
                if (selected.size() >= 3) {
                    //选中大于等于三个,才可以继续点击
                    ChannelIdentityBean request = new ChannelIdentityBean();

                    //已选中的频道
                    for (GoldenPositionBean item : positions) {
                        if (item.isSelected()) {
                            ChannelIdentityBean.Channel channel = new ChannelIdentityBean.Channel();
                            channel.setId(item.getId());
                            channel.setCode(item.getCode());
                            channel.setPositionType(item.getPositionType());
                            request.getChannels().add(channel);
                        }
                    }

                    //添加身份
                    String temp = getParent();
                    if (temp != null) {
                        request.getIdentity().add(temp);
                    }
                    temp = getStudent();
                    if (temp != null) {
                        request.getIdentity().add(temp);
                    }
                    temp = getWorker();
                    if (temp != null) {
                        request.getIdentity().add(temp);
                    }

                    //埋点
                    List<String> channelIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(request.getChannels(), 10));
                    for (Object channel : request.getChannels()) {
                        channelIds.add(String.valueOf(((ChannelIdentityBean.Channel) channel).getId()));
                    }
                    JsonPair[] params = new JsonPair[1];
                    params[0] = new JsonPair("kindID", StringUtils.join(channelIds, ","));
                    String log_pageid = "preference2";
                    if (log_pageid.length() != 0) {
                        Analysis analysis = Utils.createAnalysis(log_pageid, "nextclick");
                        if (params.length != 0) {
                            ParamMap paramMap = new ParamMap();
                            for (JsonPair pair : params) {
                                paramMap.put(pair.key, pair.value);
                            }

                            analysis.setParam(paramMap);
                        }

                        Analytics.INSTANCE.report(analysis);
                    }

                    // The outcome arrives later through the saveResult and saveError observers
                    // registered below.
                    getViewModel().saveUserPref(request);
                }

            }
        });
        // Channels load for the first non-null identity in the order parent, student, worker. If
        // all three are null, no load is requested and the grid stays empty.
        String parent = getParent();
        if (parent != null) {
            this.getViewModel().loadChannelList(getGender(), parent);
        } else {
            String student = getStudent();
            if (student != null) {
                this.getViewModel().loadChannelList(getGender(), student);
            } else {
                String worker = getWorker();
                if (worker != null) {
                    this.getViewModel().loadChannelList(getGender(), worker);
                }
            }
        }

        this.getViewModel().saveResult.observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // A successful save ends the hosting activity with RESULT_OK. The emitted string
                // is not used.
                _mActivity.setResult(Activity.RESULT_OK);
                _mActivity.finish();
            }
        });
        this.getViewModel().saveError.observe(this, ToastObserver.INSTANCE);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always reports the back press as handled.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old view hierarchy is gone, so its cached views are dropped. Otherwise lookups after
        // a new view is created would return stale views.
        SparseArray cache = this.$_$_findCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onVisible() {
        // The page-show event carries no parameters, so setParam is skipped.
        JsonPair[] params = new JsonPair[0];

        String log_pageid = "preference2";
        String log_eventid = "show";
        if (log_pageid.length() != 0) {
            Analysis analysis = Utils.createAnalysis(log_pageid, log_eventid);
            if (params.length != 0) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair pair : params) {
                    paramMap.put(pair.key, pair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.INSTANCE.report(analysis);
        }

    }

    static {
        // Each descriptor names the property and its getter signature.
        KProperty[] properties = new KProperty[4];
        properties[0] = Utils.createProxy(PhaseTwoFragment.class, "gender", "getGender()Ljava/lang/String;", 0);
        properties[1] = Utils.createProxy(PhaseTwoFragment.class, "student", "getStudent()Ljava/lang/String;", 0);
        properties[2] = Utils.createProxy(PhaseTwoFragment.class, "parent", "getParent()Ljava/lang/String;", 0);
        properties[3] = Utils.createProxy(PhaseTwoFragment.class, "worker", "getWorker()Ljava/lang/String;", 0);
        $$delegatedProperties = properties;
    }


    public PhaseTwoFragment() {
        // The initializer runs only on first access to the lazy holder, after the fragment can act
        // as a ViewModelProvider owner.
        final class ViewModelInitializer extends Lambda<Object> implements Function0<Object> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (PhaseViewModel) (new ViewModelProvider(PhaseTwoFragment.this).get(PhaseViewModel.class));
            }
        }
        this.viewModelHolder$delegate = LazyKt.lazy(new ViewModelInitializer());

        this.genderDelegate$delegate = (ReadWriteProperty) (new RequiredArgumentDelegate());
        this.student$delegate = (ReadWriteProperty) (new OptionalArgumentDelegate());
        this.parent$delegate = (ReadWriteProperty) (new OptionalArgumentDelegate());
        this.worker$delegate = (ReadWriteProperty) (new OptionalArgumentDelegate());
        this.positions = new ArrayList<>();
        this.adapter = new DelegateListHost<>();
    }

    /**
     * Returns the cached view for the id, or looks it up under the fragment's root view.
     */
    public View _$_findCachedViewById(int id) {
        if (this.$_$_findCache == null) {
            this.$_$_findCache = new SparseArray();
        }

        View view = (View) this.$_$_findCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view is created or after it is destroyed, there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A failed lookup is stored as null. It is looked up again on the next call because
            // get returns null.
            this.$_$_findCache.put(id, view);
        }

        return view;
    }
}
