/*
 * Connects the fragment's annotated fields and its cancel click handler to the views under a given
 * root, and clears them again on unbind.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;

import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

public class AllCategoryFragment_ViewBinding implements Unbinder {
  public AllCategoryFragment target;

  public View iconCancelView;

  public AllCategoryFragment_ViewBinding(final AllCategoryFragment target, View source) {
    this.target = target;

    View view;
    // The debounced listener forwards cancel taps to onViewClicked. The view is kept in
    // iconCancelView so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.icon_cancel, "field 'iconCancel' and method 'onViewClicked'");
    target.iconCancel = Utils.castView(view, R.id.icon_cancel, "field 'iconCancel'", ImageView.class);
    iconCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCategoryFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCancel = null;
    target.rvData = null;

    iconCancelView.setOnClickListener(null);
    iconCancelView = null;
  }
}
