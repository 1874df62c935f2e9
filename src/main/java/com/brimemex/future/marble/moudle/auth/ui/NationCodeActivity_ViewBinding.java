/*
 * Butter Knife binder for NationCodeActivity: the constructor finds each of the six views in the
 * given root by id, casts it to its field's type and assigns it, and unbind sets those fields back
 * to null. The source view must already hold the inflated layout, and unbind may run only once per
 * binder.
 */
package com.brimemex.future.marble.moudle.auth.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.IndexBar;

import butterknife.internal.Utils;

public class NationCodeActivity_ViewBinding implements Unbinder {
  public NationCodeActivity target;

  public NationCodeActivity_ViewBinding(NationCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so a layout change fails here at bind
    // time.
    target.rv_nationCode = Utils.findRequiredViewAsType(source, R.id.rv_nationCode, "field 'rv_nationCode'", RecyclerView.class);
    target.ll_nationCode_topgroup = Utils.findRequiredViewAsType(source, R.id.ll_nationCode_topgroup, "field 'll_nationCode_topgroup'", LinearLayout.class);
    target.txt_nationCode_toptitle = Utils.findRequiredViewAsType(source, R.id.txt_nationCode_toptitle, "field 'txt_nationCode_toptitle'", TextView.class);
    target.txt_nationCode_bottomtitle = Utils.findRequiredViewAsType(source, R.id.txt_nationCode_bottomtitle, "field 'txt_nationCode_bottomtitle'", TextView.class);
    target.indexbar_nationCode = Utils.findRequiredViewAsType(source, R.id.indexbar_nationCode, "field 'indexbar_nationCode'", IndexBar.class);
    target.txt_nationCode_index = Utils.findRequiredViewAsType(source, R.id.txt_nationCode_index, "field 'txt_nationCode_index'", TextView.class);
  }

  @Override
  public void unbind() {
    NationCodeActivity target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_nationCode = null;
    target.ll_nationCode_topgroup = null;
    target.txt_nationCode_toptitle = null;
    target.txt_nationCode_bottomtitle = null;
    target.indexbar_nationCode = null;
    target.txt_nationCode_index = null;
  }
}
