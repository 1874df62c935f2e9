/*
 * Shows the celebrity-follow page: a top bar, a search hint, six category tabs paged by a
 * ViewPager and a btn_open button. Its three arguments, firstCome, homePage and an optional
 * channel, are written by Factory.newInstance and read through delegates keyed by the varargs
 * property table. ButtonClickListener reads the same delegates to decide where each click leads.
 * initView wires views and listeners, initData fetches the activity-scoped DialogViewModel, and
 * both back paths report result code 2 to the caller.
 */
package app.celebrity.channel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.dialog.viewmodel.DialogViewModel;
import app.feed.follow.TabPagerAdapter;
import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CelebrityFollowFragment extends BaseFragment {

    /**
     * Property metadata passed to the argument delegates: index 0 is firstCome, 1 homePage and 2
     * channelInfo, and every getValue or setValue call here and in ButtonClickListener must use
     * the matching index.
     */
    public static final KProperty[] varargs = new KProperty[]{
            Utils.createProxy(CelebrityFollowFragment.class, "firstCome", "getFirstCome()Z", 0),
            Utils.createProxy(CelebrityFollowFragment.class, "homePage", "getHomePage()Z", 0),
            Utils.createProxy(CelebrityFollowFragment.class, "channelInfo", "getChannelInfo()Lcom/brimemex/future/marble/moudle/allFuture/template/base/bean/Channel;", 0)
    };
    public static final Factory Companion = new Factory(null);
    public final ReadWriteProperty firstComeValue = new RequiredArgumentDelegate();
    public final ReadWriteProperty homePageValue = new RequiredArgumentDelegate();
    /**
     * May read back null when no channel was passed; ButtonClickListener checks for that before
     * using it.
     */
    public final ReadWriteProperty channelInfoValue = new OptionalArgumentDelegate();

    /**
     * Assigned in initData and null until then.
     */
    public DialogViewModel dialogViewModel;

    /**
     * Maps view ids to views found in the current view hierarchy; created lazily and cleared in
     * onDestroyView.
     */
    public SparseArray viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_celebrity_follow;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TopbarLayout topbarLayout = (TopbarLayout) _$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topbarLayout, "top_bar");
        topbarLayout.getImg_left().setOnClickListener(new ButtonClickListener(0, this));
        // One tab per entry 0 to 5 of celebrity_type, so that array needs at least six entries or
        // the indexing throws.
        List<UiTabItem> list = (List) (new ArrayList());
        UiTabItem item0 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[0]);
        UiTabItem item1 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[1]);
        UiTabItem item2 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[2]);
        UiTabItem item3 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[3]);
        UiTabItem item4 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[4]);
        UiTabItem item5 = new UiTabItem(ResourceUtils.getStringArray(R.array.celebrity_type)[5]);
        list.add(item0);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vp_category);
        Intrinsics.checkNotNullExpressionValue(viewPager, "vp_category");
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // The child fragment manager makes the tab pages children of this fragment.
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager, list));
        ((XTabLayout) _$_findCachedViewById(R.id.tab_indicator)).setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.vp_category));
        ViewPager vpCategory = (ViewPager) _$_findCachedViewById(R.id.vp_category);
        Intrinsics.checkNotNullExpressionValue(vpCategory, "vp_category");
        // A limit of 6 exceeds the five pages beside any selected one, so the ViewPager keeps all
        // six tab pages alive while switching.
        vpCategory.setOffscreenPageLimit(6);
        ViewPager vpCategory2 = (ViewPager) _$_findCachedViewById(R.id.vp_category);
        Intrinsics.checkNotNullExpressionValue(vpCategory2, "vp_category");
        vpCategory2.setCurrentItem(0);
        TextView searchHint = (TextView) _$_findCachedViewById(R.id.search_hint);
        searchHint.setOnClickListener(new ButtonClickListener(1, this));
        // btn_open is made visible only when firstCome is true; otherwise its visibility stays as
        // the layout sets it, though its click listener is attached either way.
        if (((Boolean) this.firstComeValue.getValue(this, varargs[0])).booleanValue()) {
            FrameLayout btnOpen = (FrameLayout) _$_findCachedViewById(R.id.btn_open);
            Intrinsics.checkNotNullExpressionValue(btnOpen, "btn_open");
            btnOpen.setVisibility(View.VISIBLE);
        }
        FrameLayout btnOpen = (FrameLayout) _$_findCachedViewById(R.id.btn_open);
        btnOpen.setOnClickListener(new ButtonClickListener(2, this));

    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to the activity, so every fragment of that activity that asks for DialogViewModel
        // shares this instance.
        ViewModel viewModelOfActivity = new ViewModelProvider(this._mActivity).get(DialogViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelOfActivity, "ViewModelProvider(_mActi…logViewModel::class.java)");
        this.dialogViewModel = (DialogViewModel) viewModelOfActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Same result code as the top bar back button, so the caller sees the same outcome for
        // both ways of leaving.
        setFragmentResult(2, null);
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views of the destroyed hierarchy makes a recreated view be looked up
        // afresh.
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view with the given id from the cache, or finds it under getView() and caches
     * it; returns null while there is no view. A lookup that found null is stored as null and
     * retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            } else {
                cachedView = rootView.findViewById(id);
                this.viewCache.put(id, cachedView);
                return cachedView;
            }
        } else {
            return cachedView;
        }
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * Stores the three arguments through their delegates before the fragment is attached; the
         * marker parameter of the Factory constructor is not used.
         */
        public final CelebrityFollowFragment newInstance(boolean firstCome, Channel channelInfo, boolean homePage) {
            CelebrityFollowFragment fragment = new CelebrityFollowFragment();
            fragment.firstComeValue.setValue(fragment, CelebrityFollowFragment.varargs[0], firstCome);
            fragment.channelInfoValue.setValue(fragment, CelebrityFollowFragment.varargs[2], channelInfo);
            fragment.homePageValue.setValue(fragment, CelebrityFollowFragment.varargs[1], homePage);
            return fragment;
        }
    }
}
