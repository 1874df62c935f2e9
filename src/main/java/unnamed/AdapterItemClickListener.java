package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The owner is a BaseQuickAdapter and v is the item's BaseViewHolder. Kind 0 forwards
 * the click to the adapter's listener.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object v;

    public AdapterItemClickListener(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.v = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            int adapterPosition = ((BaseViewHolder) this.v).getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION: the holder is bound to no position, for example
            // right after removal, so the click is dropped.
            if (adapterPosition != -1) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) this.owner;
                if (adapter == null) {
                    throw null;
                }
                adapterPosition += 0;
                Intrinsics.checkNotNull(view, "v");
                Intrinsics.checkNotNullParameter(view, "v");
                // The listener field may be null, in which case the click is ignored.
                OnItemClickListener itemClickListener = adapter.getOnItemClickListener();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, adapterPosition);
                }
            }
        } else if (kind == 1) {
            if (((BaseViewHolder) this.v).getAdapterPosition() != -1) {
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
