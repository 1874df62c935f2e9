/*
 * Fills the feed fragment's error, empty-state and list view fields from an inflated layout. It
 * also gives the refresh button a debounced click handler that reloads the feed and hides the
 * network-error view. The binding holds the fragment and the button until unbind, which must come
 * once after construction: it nulls every bound field and detaches the listener, and a second call
 * throws because the target was already cleared.
 */
package com.brimemex.future.marble.moudle.allFuture.map.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

import com.gartanex.future.marble.R;

public class BaseMapFeedFragment_ViewBinding implements Unbinder {
  public BaseMapFeedFragment target;

  public View viewBtnRefresh;

  public BaseMapFeedFragment_ViewBinding(final BaseMapFeedFragment target, View source) {
    this.target = target;

    target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", LinearLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.no_data_desc, "field 'noDataDesc'", TextView.class);
    target.noDataTip = Utils.findRequiredViewAsType(source, R.id.no_data_tip, "field 'noDataTip'", TextView.class);
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rv_feed, "field 'rvFeed'", RecyclerView.class);
    // The button is kept in this binding, not on the fragment, so unbind can remove its listener
    // later.
    viewBtnRefresh = Utils.findRequiredView(source,R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // refresh button: reload the feed and hide the network error view
        if (v.getId() == R.id.btn_refresh) {
          target.getFeedData(true, false);
          target.netError.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void unbind() {
    BaseMapFeedFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any later unbind hits the check above instead of
    // touching views that are already released.
    this.target = null;

    target.netError = null;
    target.noDataIcon = null;
    target.noData = null;
    target.noDataDesc = null;
    target.noDataTip = null;
    target.rvFeed = null;

    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
