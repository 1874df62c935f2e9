/*
 * Binds VenueInfoActivity's annotated fields to views found in the given root view and gives the
 * follow button a click handler. unbind later clears those fields and removes the listener.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.util4.AppUtils2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VenueInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  public VenueInfoActivity target;

  public View followButtonView;

  public VenueInfoActivity_ViewBinding(VenueInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so binding fails at once rather than leaving a null field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRecentShow = Utils.findRequiredViewAsType(source, R.id.tv_recent_show, "field 'tvRecentShow'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A follow click only shows the in_developing toast and calls no method on the activity.
        AppUtils2.showFormattedToast(R.string.in_developing);
      }
    });
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    VenueInfoActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvRecentShow = null;
    target.tvName = null;
    target.tabIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;

    followButtonView.setOnClickListener(null);
    followButtonView = null;
  }
}
