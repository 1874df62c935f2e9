/*
 * Binds the fragment's three view fields from its root view: the RecyclerView, the
 * SimpleRefreshLayout and the empty-state LinearLayout. Utils.findRequiredViewAsType throws if an
 * id is absent or the view has another type, so binding fails early rather than leaving null
 * fields. unbind clears the fields and detaches the binding from the fragment.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.smartRefreshLayout.SimpleRefreshLayout;

public class PurePerformanceListFragment_ViewBinding implements Unbinder {
    public PurePerformanceListFragment target;

    public PurePerformanceListFragment_ViewBinding(PurePerformanceListFragment target, View source) {
        this.target = target;

        target.performances = Utils.findRequiredViewAsType(source, R.id.performances, "field 'performances'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SimpleRefreshLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PurePerformanceListFragment target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.performances = null;
        target.refreshLayout = null;
        target.noDataView = null;
    }
}
