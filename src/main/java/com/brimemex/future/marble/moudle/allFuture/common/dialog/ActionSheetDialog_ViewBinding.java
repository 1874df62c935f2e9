/*
 * Binds the actions list view of an ActionSheetDialog from its inflated layout and clears it again
 * on unbind; a second unbind throws IllegalStateException because the target reference is dropped
 * on the first call.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import butterknife.Unbinder;

import app.util3.Utils;

public class ActionSheetDialog_ViewBinding implements Unbinder {
    public ActionSheetDialog target;

    public ActionSheetDialog_ViewBinding(ActionSheetDialog target, View source) {
        this.target = target;

        target.actions = Utils.findRequiredViewAsType(source, R.id.actions, "field 'actions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActionSheetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actions = null;
    }
}
