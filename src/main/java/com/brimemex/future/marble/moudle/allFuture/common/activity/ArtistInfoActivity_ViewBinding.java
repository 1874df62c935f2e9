/*
 * Fills the activity's view fields by finding each id in the source view and checking its type,
 * and clears them again in unbind. The follow button also gets a debounced click listener that
 * only shows an "in developing" toast. The button is kept in followView so that unbind can detach
 * that listener.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.util4.AppUtils2;

public class ArtistInfoActivity_ViewBinding implements Unbinder {
  public ArtistInfoActivity target;

  public View followView;

  public ArtistInfoActivity_ViewBinding(final ArtistInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imHead = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'imHead'", SelectableRoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The follow button is looked up untyped first because the same view is needed both for the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the target activity, which is why unbind removes it.
        AppUtils2.showToast(target.getString(R.string.in_developing));
      }
    });
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ArtistInfoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.btnFollow = null;
    target.tabIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;

    // Detaching the listener drops the listener's hold on the activity.
    followView.setOnClickListener(null);
    followView = null;
  }
}
