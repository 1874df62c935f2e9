/*
 * Injects the fragment's RecyclerView and refresh layout from the inflated view, and sets both
 * back to null on unbind.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;

public class MiraTixListFragment_ViewBinding implements Unbinder {
  public MiraTixListFragment target;

  public MiraTixListFragment_ViewBinding(MiraTixListFragment target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    // If the view is missing from the layout, findRequiredViewAsType is given the field name to
    // identify it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SimpleRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MiraTixListFragment target = this.target;
    // Unbinding works once; after target is nulled, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view references are cleared so the fragment no longer holds views from its layout.
    target.rvItems = null;
    target.refreshLayout = null;
  }
}
