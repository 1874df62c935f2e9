/*
 * Handles a tap on a picture's delete control in the report screen. It removes that holder's item
 * from the owner's picture adapter and, once fewer than four pictures remain, makes the
 * add-picture view visible again.
 */
package app.report;

import android.view.View;
import android.widget.FrameLayout;

import com.brimemex.future.marble.R$id;

import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.PreloadAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PicDeleteClickListener implements View.OnClickListener {
    public final ReportFragment owner;
    public final CommonViewHolder holder;

    public PicDeleteClickListener(ReportFragment owner, CommonViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        PreloadAdapter<String> picAdapter = this.owner.picAdapter;
        // picAdapter must be initialised before any click; otherwise an exception naming
        // picAdapter is thrown.
        if (picAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
            throw null;
        }
        // The position is read at click time, so it takes earlier removals into account.
        picAdapter.removeItem(holder.getAdapterPosition());
        PreloadAdapter<String> currentAdapter = this.owner.picAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
            throw null;
        }
        // Show the add button again once there is room for another picture
        if (currentAdapter.getData().size() < 4) {
            FrameLayout addPicLayout = (FrameLayout) this.owner._$_findCachedViewById(R$id.fl_add_pic);
            Intrinsics.checkNotNullExpressionValue(addPicLayout, "fl_add_pic");
            addPicLayout.setVisibility(View.VISIBLE);
        }
    }
}
