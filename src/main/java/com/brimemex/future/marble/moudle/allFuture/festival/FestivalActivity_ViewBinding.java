/*
 * Binds FestivalActivity's views by id and connects four of them (the month title, back, country
 * menu and refresh) to onViewClicked through debouncing click listeners. The constructor fills the
 * activity's fields from the inflated source view and keeps the four clickable views. unbind
 * clears the activity's fields, detaches those listeners, and drops the target, so it can run only
 * once.
 */
package com.brimemex.future.marble.moudle.allFuture.festival;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.CalendarView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FestivalActivity_ViewBinding implements Unbinder {
    public FestivalActivity target;
    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    public View tvCurrentMonthView;
    public View btnBackView;
    public View countryMenuView;
    public View btnRefreshView;

    public FestivalActivity_ViewBinding(final FestivalActivity target, View source) {
        this.target = target;

        View view;
        // The month title is both a field and a click target, so it is found once as a plain view
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_current_month, "field 'tvCurrentMonth' and method 'onViewClicked'");
        target.tvCurrentMonth = Utils.castView(view, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        tvCurrentMonthView = view;
        // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup throws, naming the field, if the view is missing or of another type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
        target.vpFestival = Utils.findRequiredViewAsType(source, R.id.vp_festival, "field 'vpFestival'", ViewPager.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netErrorLayout'", LinearLayout.class);
        target.btnPostActivity = Utils.findRequiredViewAsType(source, R.id.btn_post_activity, "field 'btnPostActivity'", ImageView.class);
        target.btnToNode = Utils.findRequiredViewAsType(source, R.id.btn_to_node, "field 'btnToNode'", ImageView.class);
        // Back, country menu and refresh have no field in the activity; only their listeners are
        // set.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.country_menu, "method 'onViewClicked'");
        countryMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FestivalActivity target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are cleared here.
        target.tvCurrentMonth = null;
        target.appBarLayout = null;
        target.calendarView = null;
        target.tabIndicator = null;
        target.vpFestival = null;
        target.netErrorLayout = null;
        target.btnPostActivity = null;
        target.btnToNode = null;

        // Removing the listeners drops the views' references to the activity through these
        // callbacks.
        tvCurrentMonthView.setOnClickListener(null);
        tvCurrentMonthView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        countryMenuView.setOnClickListener(null);
        countryMenuView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
