/*
 * Looks up the two RecyclerViews with ids rv_areas and rv_cities in the fragment's root view and
 * stores them in the fragment's rvAreas and rvCities fields. unbind sets both fields back to null.
 */
package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;

public class OverSeaCitiesFragment_ViewBinding implements Unbinder {
    public OverSeaCitiesFragment target;

    public OverSeaCitiesFragment_ViewBinding(OverSeaCitiesFragment target, View source) {
        this.target = target;

        target.rvAreas = Utils.findRequiredViewAsType(source, R.id.rv_areas, "field 'rvAreas'", RecyclerView.class);
        target.rvCities = Utils.findRequiredViewAsType(source, R.id.rv_cities, "field 'rvCities'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OverSeaCitiesFragment target = this.target;
        // The binding can be cleared only once: a second call finds target already null and throws
        // instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAreas = null;
        target.rvCities = null;
    }
}
