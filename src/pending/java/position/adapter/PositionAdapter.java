package position.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.base.lib.ui.widget.adapter.delegate.RecyclerBaseAdapter;

import java.util.List;

import p0.r;
import p0.y.b.l;
import p0.y.c.j;

import app.util6.s;

/**
 * Delegate that renders every row of a GoldenPositionBean list with item_category_phase_two,
 * showing an icon, a name and a check mark.
 */
public final class PositionAdapter
        extends RecyclerBaseAdapter<List<GoldenPositionBean>> {
    public l<? super Integer, r> itemClickListener;

    @Override
    public boolean isForViewType(List<GoldenPositionBean> items, int position) {
        j.e(items, "items");
        return true;
    }

    @Override
    public void onBindViewHolder(List<GoldenPositionBean> items, int position,
                                 RecyclerView.ViewHolder viewHolder, List<? extends Object> list) {
        j.e(items, "items");
        j.e(viewHolder, "holder");
        j.e(list, "payloads");
        d.g.a.c.e(viewHolder.itemView.getContext()).q(items.get(position).getIconUrl())
                .N((ImageView) viewHolder.itemView.findViewById(R$id.icon_category));
        TextView textView = (TextView) viewHolder.itemView.findViewById(R$id.name);
        j.d(textView, "holder.itemView.name");
        textView.setText(items.get(position).getName());
        View view;
        // Both branches set visibility because row views are reused. Setting only VISIBLE would
        // leave a stale check mark on a recycled row.
        if (items.get(position).isSelected()) {
            view = viewHolder.itemView.findViewById(R$id.icon_check);
            j.d(view, "holder.itemView.icon_check");
            view.setVisibility(View.VISIBLE);
        } else {
            view = viewHolder.itemView.findViewById(R$id.icon_check);
            j.d(view, "holder.itemView.icon_check");
            view.setVisibility(View.GONE);
        }
        // A fresh listener on each bind records this row's position. The index reported on click
        // is the position at the last bind.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        j.e(viewGroup, "parent");
        return new BaseViewHolder(s.H0(viewGroup, R.layout.item_category_phase_two, false));
    }
}
