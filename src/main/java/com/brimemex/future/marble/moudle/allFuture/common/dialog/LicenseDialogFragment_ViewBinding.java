/*
 * Connects a LicenseDialogFragment to its inflated layout. The constructor looks up the title and
 * description text views and the cancel, confirm and close views by id, and stores them in the
 * fragment's fields. Clicks on the three buttons all go to the fragment's single onViewClicked
 * handler. The clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners later. unbind works only once: it drops the fragment reference first, then nulls
 * every bound field and listener.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import app.util3.Utils;

public class LicenseDialogFragment_ViewBinding implements Unbinder {
  public LicenseDialogFragment target;

  /**
   * Kept apart from target.btnCancel so the listener can still be removed after unbind has cleared
   * the fragment's fields.
   */
  public View cancelView;

  public View confirmView;

  public View iconCloseView;

  public LicenseDialogFragment_ViewBinding(final LicenseDialogFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.gartanex.future.marble.R.id.desc, "field 'desc'", TextView.class);
    // One local is reused for each clickable view: it is looked up without a type, cast into the
    // fragment field, and then remembered here for unbind.
    View view;
    view = Utils.findRequiredView(source, com.gartanex.future.marble.R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, com.gartanex.future.marble.R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    // The debouncing wrapper filters rapid repeat taps. All three buttons share one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartanex.future.marble.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, com.gartanex.future.marble.R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartanex.future.marble.R.id.icon_close, "field 'iconClose' and method 'onViewClicked'");
    target.iconClose = Utils.castView(view, com.gartanex.future.marble.R.id.icon_close, "field 'iconClose'", ImageView.class);
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LicenseDialogFragment target = this.target;
    // A second call finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.iconClose = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}
