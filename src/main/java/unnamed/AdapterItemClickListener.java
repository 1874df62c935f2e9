/*
 * Click listener that dispatches on an integer kind fixed at construction. For kind 0 it reads the
 * holder's adapter position at click time and uses the owner as the adapter whose listener is
 * looked up. Any kind other than 0 or 1 throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The owner is a BaseQuickAdapter and holder is the item's BaseViewHolder. Kind 0 forwards
 * the click to the adapter's listener.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Cast to BaseQuickAdapter on every click, just as holder is cast to BaseViewHolder, so both
     * must have those types for kinds 0 and 1.
     */
    public final Object owner;
    public final Object holder;

    public AdapterItemClickListener(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            // The position is read when the click happens rather than captured at bind time, so
            // later insertions and removals are reflected. For example, an item bound at 5 whose
            // predecessor was since removed reports 4.
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // At NO_POSITION the holder is bound to no position, for example right after removal,
            // so the click is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.owner;
                if (adapter == null) {
                    throw null;
                }
                adapterPosition += 0;
                Intrinsics.checkNotNull(view, "v");
                Intrinsics.checkNotNullParameter(view, "v");
                // The listener is optional. With none registered, the click is consumed without
                // effect.
                OnItemClickListener itemClickListener = adapter.getOnItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, adapterPosition);
                }
            }
        } else if (kind == 1) {
            if (((BaseViewHolder) this.holder).getAdapterPosition() != RecyclerView.NO_POSITION) {
                if ((BaseQuickAdapter) this.owner == null) {
                    throw null;
                }
                Intrinsics.checkNotNull(view, "v");
                Intrinsics.checkNotNullParameter(view, "v");
            }
        } else {
            throw null;
        }
    }
}
