/*
 * Binds a MediaWatchActivity's media list, root layout and index label by id. It also wires the
 * save and share buttons to the activity's onViewClicked through debounced click listeners. The
 * button views are kept so unbind can remove those listeners.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaWatchActivity_ViewBinding implements Unbinder {
  public MediaWatchActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view.
   */
  public View viewBtnSave;

  public View viewBtnShare;

  public MediaWatchActivity_ViewBinding(final MediaWatchActivity target, View source) {
    this.target = target;

    View view;
    target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tv_imageIndex, "field 'tvImageIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the previous one is
    // still being dispatched, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    // Share routes to the same onViewClicked as save. That method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MediaWatchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvMedia = null;
    target.rootView = null;
    target.tvImageIndex = null;

    // Removing the listeners drops the anonymous listeners that hold the final target reference,
    // after the fields are nulled.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
