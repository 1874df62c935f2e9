/*
 * Binds CityListFragment's city list and index view from its layout by id into the fragment's
 * fields. unbind clears both fields, and a second unbind throws because the first one drops the
 * target reference.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import app.util3.Utils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.SimpleIndexRecyclerView;

public class CityListFragment_ViewBinding implements Unbinder {
  public CityListFragment target;

  public CityListFragment_ViewBinding(CityListFragment target, View source) {
    this.target = target;

    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", SimpleIndexRecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListFragment target = this.target;
    // The target is nulled before the fields, so a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCity = null;
    target.indexView = null;
  }
}
