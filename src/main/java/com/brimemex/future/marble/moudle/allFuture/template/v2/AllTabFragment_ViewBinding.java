/*
 * Links an AllTabFragment to its inflated views. The constructor finds the required cancel icon
 * and list, stores them in the fragment's fields, and sends cancel clicks to onViewClicked through
 * a debouncing listener. unbind undoes this once. A second call throws, because target is already
 * null.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartanex.future.marble.R;

public class AllTabFragment_ViewBinding implements Unbinder {
    public AllTabFragment target;

    public View iconCancelView;

    public AllTabFragment_ViewBinding(final AllTabFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.icon_cancel, "field 'iconCancel' and method 'onViewClicked'");
        target.iconCancel = Utils.castView(view, R.id.icon_cancel, "field 'iconCancel'", ImageView.class);
        // Kept so unbind can remove the click listener after the fragment's own iconCancel field
        // is cleared.
        iconCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so any later call to unbind hits the check above.
        this.target = null;

        target.iconCancel = null;
        target.rvData = null;

        iconCancelView.setOnClickListener(null);
        iconCancelView = null;
    }
}
