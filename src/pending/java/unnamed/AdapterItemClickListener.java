package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import p0.y.c.Intrinsics;

/**
 * The owner is an adapter of type d.i.a.a.a.a and v is the item's BaseViewHolder. Kind 0 forwards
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
                d.i.a.a.a.a adapter = (d.i.a.a.a.a) this.owner;
                if (adapter == null) {
                    throw null;
                }
                adapterPosition += 0;
                Intrinsics.b(view, "v");
                Intrinsics.f(view, "v");
                // The listener field may be null, in which case the click is ignored.
                d.i.a.a.a.c.b itemClickListener = adapter.f;
                if (itemClickListener != null) {
                    itemClickListener.a(adapter, view, adapterPosition);
                }
            }
        } else if (kind == 1) {
            if (((BaseViewHolder) this.v).getAdapterPosition() != -1) {
                if ((d.i.a.a.a.a) this.owner == null) {
                    throw null;
                }
                Intrinsics.b(view, "v");
                Intrinsics.f(view, "v");
            }
        } else {
            throw null;
        }
    }
}
