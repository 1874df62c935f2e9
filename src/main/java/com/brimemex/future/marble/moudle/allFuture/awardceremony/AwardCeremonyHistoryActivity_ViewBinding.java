/*
 * Butterknife binder that, when constructed, looks up the topbar and the RecyclerView in the
 * source view and assigns them to the activity's fields. unbind clears both fields.
 */
package com.brimemex.future.marble.moudle.allFuture.awardceremony;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;

public class AwardCeremonyHistoryActivity_ViewBinding implements Unbinder {
  public AwardCeremonyHistoryActivity target;

  public AwardCeremonyHistoryActivity_ViewBinding(AwardCeremonyHistoryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopbarLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AwardCeremonyHistoryActivity target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rvData = null;
  }
}
