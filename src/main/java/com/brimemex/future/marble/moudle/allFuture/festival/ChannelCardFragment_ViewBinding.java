/*
 * Binds the fragment's list and refresh layout by id from an inflated view and clears them again
 * through the ButterKnife Unbinder contract.
 */
package com.brimemex.future.marble.moudle.allFuture.festival;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;

import butterknife.internal.Utils;

public class ChannelCardFragment_ViewBinding implements Unbinder {
  public ChannelCardFragment target;

  public ChannelCardFragment_ViewBinding(ChannelCardFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is absent or of a different type.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
            "field 'refreshLayout'", SimpleRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelCardFragment target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.refreshLayout = null;
  }
}
