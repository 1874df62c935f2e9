/*
 * Screen for creating a reminder, built on CalendarRemindFragment: initView sets up the top bar's
 * right-hand action and a ViewPager of reminder pages with its tab strip, all looked up through a
 * per-fragment view cache. The cache is filled lazily by _$_findCachedViewById and emptied when
 * the view is destroyed, and the static accessor exposes the host activity to BackPressRunnable.
 */
package app.remind2;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import app.remind.calendar.CalendarRemindFragment;
import app.remind.list.RemindPagerAdapter;
import app.util.ResourceUtils;

/**
 *
 * 新增提醒
 *
 */
public final class CreateRemindFragment
    extends CalendarRemindFragment
{
    /**
     * Maps view ids to found views; it holds views of the current hierarchy only, which is why it
     * is cleared in onDestroyView.
     */
    public SparseArray viewCache;
    public RemindPagerAdapter contentAdapter;

    // Gives other classes of this package access to the protected host activity
    public static final SupportActivity getSupportActivity(CreateRemindFragment fragment) {
        return fragment._mActivity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        ((TopbarLayout)this._$_findCachedViewById(R.id.topbar)).setRightTextSize(15);
        ((TopbarLayout)this._$_findCachedViewById(R.id.topbar)).setRightText(ResourceUtils.getString(com.gartanex.future.marble.R.string.complete));
        ((TopbarLayout)this._$_findCachedViewById(R.id.topbar)).setRightTextColor(ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_3975f6));
        ((TopbarLayout)this._$_findCachedViewById(R.id.topbar)).setOnTopbarClickListener(new CustomRemindTopbarListener(this));
        // The child fragment manager ties the pager's page fragments to this fragment rather than
        // to the activity.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        this.contentAdapter = new RemindPagerAdapter(childFragmentManager);
        ViewPager vp = (ViewPager)this._$_findCachedViewById(R.id.vp_content);
        RemindPagerAdapter remindPagerAdapter = this.contentAdapter;
        vp.setAdapter(remindPagerAdapter);
        ((XTabLayout)this._$_findCachedViewById(R.id.tab_indicator)).setupWithViewPager((ViewPager)this._$_findCachedViewById(R.id.vp_content));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        // Before the view exists getView is null and nothing is cached, so a later call retries; a
        // null result from findViewById is stored but still triggers a fresh lookup next time.
        View view = (View)this.viewCache.get(id);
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

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_all_future_create_remind;
    }

}
