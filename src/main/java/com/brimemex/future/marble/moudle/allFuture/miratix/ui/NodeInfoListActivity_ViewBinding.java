/*
 * Injects the activity's RecyclerView from the inflated view and clears that reference again on
 * unbind.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import app.util3.Utils;

import com.gartanex.future.marble.R;

public class NodeInfoListActivity_ViewBinding implements Unbinder {
  public NodeInfoListActivity target;

  public NodeInfoListActivity_ViewBinding(NodeInfoListActivity target, View source) {
    this.target = target;

    target.rvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'rvArtist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NodeInfoListActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view reference so the activity no longer holds the RecyclerView.
    target.rvArtist = null;
  }
}
