/*
 * Binds the activity's RecyclerView field and routes clicks on the done and cancel views to its
 * onClick through debouncing listeners. Both views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.brimemex.future.marble.common.upload.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;

public class UploadPicFailActivity_ViewBinding implements Unbinder {
  public UploadPicFailActivity target;

  public View tvDoneView;

  public View imgCancelView;

  public UploadPicFailActivity_ViewBinding(final UploadPicFailActivity target, View source) {
    this.target = target;

    View view;
    target.rv_uploadFail = Utils.findRequiredViewAsType(source, R.id.rv_uploadFail, "field 'rv_uploadFail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel view shares the same onClick, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPicFailActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_uploadFail = null;

    // The click listeners are removed so that these views no longer reach the activity through
    // them.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
  }
}
