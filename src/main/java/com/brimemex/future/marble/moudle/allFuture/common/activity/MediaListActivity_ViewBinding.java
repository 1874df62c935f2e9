/*
 * Binds the topbar, media RecyclerView and refresh layout of a MediaListActivity by id from the
 * source view. Unbind later nulls the RecyclerView and refresh layout fields and drops the target.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;

import butterknife.internal.Utils;

public class MediaListActivity_ViewBinding implements Unbinder {
  public MediaListActivity target;

  public MediaListActivity_ViewBinding(MediaListActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopbarLayout.class);
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SimpleRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MediaListActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvMedia = null;
    target.refreshLayout = null;
  }
}
