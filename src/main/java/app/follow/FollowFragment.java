/*
 * Hosts two follow-list pages in a ViewPager with tabs, a top bar and a tips banner. onCreate
 * reads an optional user id from the arguments. initView hands that id to both FollowTab entries
 * and their FollowListFragment pages, and picks the title from it. The first page gets
 * ShowTipsAction, which shows the banner and schedules HideTipsRunnable. View lookups go through a
 * cache that onDestroyView empties.
 */
package app.follow;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.mine.model.FollowTab;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.FollowFragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowFragment extends BaseFragment {
    public static final FollowFragmentFactory Companion = new FollowFragmentFactory(null);
    /**
     * Null unless the arguments carry intent_param_1. A non-null value selects the others-follow
     * title instead of the own-follow one.
     */
    public Long userId;
    /**
     * Created on the first lookup; maps a view id to the view found under getView().
     */
    public SparseArray viewCache;

    public static final class FollowFragmentFactory {
        public FollowFragmentFactory(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * The key is written only for a non-null id, because a Bundle long cannot be null, and
         * onCreate uses containsKey to tell the two cases apart. Example: newInstance(null) gives
         * an empty Bundle and userId stays null, while newInstance(42L) gives userId 42.
         */
        public final FollowFragment newInstance(Long userId) {
            FollowFragment fragment = new FollowFragment();
            Bundle bundle = new Bundle();
            if (userId != null) {
                bundle.putLong("intent_param_1", userId.longValue());
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("intent_param_1")) {
            Bundle arguments2 = getArguments();
            // getArguments() is read again; after the check above it is non-null, so userId
            // becomes the stored long.
            this.userId = arguments2 != null ? Long.valueOf(arguments2.getLong("intent_param_1")) : null;
        }
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_all_future_follow;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View includeTips = (ConstraintLayout) _$_findCachedViewById(R.id.include_tips);
        Intrinsics.checkNotNullExpressionValue(includeTips, "include_tips");
        includeTips.findViewById(R.id.v_close).setOnClickListener(new FollowClickListener(0, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.include_tips)).setOnClickListener(EmptyClickListener.INSTANCE);
        ArrayList<FollowTab> pageTitleLists = new ArrayList<>();
        FollowTab popTab = new FollowTab("频道", 1);
        FollowTab recommendTab = new FollowTab("用户", 0);
        Long l = this.userId;
        // The same id goes to both tabs; when it is null, setUserId is not called on either tab.
        if (l != null) {
            popTab.setUserId(l);
            recommendTab.setUserId(this.userId);
        }
        pageTitleLists.add(popTab);
        pageTitleLists.add(recommendTab);
        ArrayList<FollowListFragment> pageLists = new ArrayList<>();
        // Each page is built from its tab's type and user id, popTab with type 1 and recommendTab
        // with type 0. Only this first page gets the tips action.
        final FollowListFragment popFragment = FollowListFragment.Companion.newInstance(popTab.getType(), popTab.getUserId());
        ShowTipsAction showTipsAction = new ShowTipsAction(this);
        Intrinsics.checkNotNullParameter(showTipsAction, "<set-?>");
        popFragment.showTips = showTipsAction;
        pageLists.add(popFragment);
        pageLists.add(FollowListFragment.Companion.newInstance(recommendTab.getType(), recommendTab.getUserId()));
        ViewPager viewPage = (ViewPager) _$_findCachedViewById(R.id.vp_category);
        Intrinsics.checkNotNullExpressionValue(viewPage, "vp_category");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Both lists hold the pop entry first and the recommend entry second.
        viewPage.setAdapter(new FollowFragmentPagerAdapter(childFragmentManager, pageTitleLists, pageLists));
        ((XTabLayout) _$_findCachedViewById(R.id.tab_indicator)).setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.vp_category));
        TopbarLayout topBar = (TopbarLayout) _$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        topBar.getImg_left().setOnClickListener(new FollowClickListener(1, this));
        // A null userId selects the own-follow title string, and any id selects the others-follow
        // string.
        if (this.userId == null) {
            ((TopbarLayout) _$_findCachedViewById(R.id.top_bar)).setMainTitle(ResourceUtils.getString(com.gartanex.future.marble.R.string.all_future_mine_follow));
        } else {
            ((TopbarLayout) _$_findCachedViewById(R.id.top_bar)).setMainTitle(ResourceUtils.getString(com.gartanex.future.marble.R.string.all_future_others_follow));
        }
        TopbarLayout topBar2 = (TopbarLayout) _$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar2, "top_bar");
        // This listener replaces the FollowClickListener set on the same image above; both end in
        // pop().
        topBar2.getImg_left().setOnClickListener(new FragmentBackClickListener(this));
    }

    /* Shows the tips banner and hides it again after five seconds. */
    static final class ShowTipsAction extends Lambda<Unit> implements Function0<Unit> {
        final FollowFragment fragment;

        ShowTipsAction(FollowFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke() {
            ViewGroup group = (ConstraintLayout) fragment._$_findCachedViewById(R.id.include_tips);
            Intrinsics.checkNotNullExpressionValue(group, "include_tips");
            group.setVisibility(View.VISIBLE);
            ((ConstraintLayout) fragment._$_findCachedViewById(R.id.include_tips)).postDelayed(new HideTipsRunnable(this), 5000L);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray cache = viewCache;
        if (cache != null) {
            // Clearing drops views from the destroyed hierarchy, so lookups after a new view is
            // created find the new views, not stale ones.
            cache.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under getView() and caches it. Without a
     * view hierarchy it returns null and caches nothing. A lookup that finds nothing stores null,
     * which reads as a miss, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
