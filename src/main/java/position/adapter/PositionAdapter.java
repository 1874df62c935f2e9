/*
 * RecyclerView delegate that draws a list of GoldenPositionBean items as category tiles. Every
 * item uses the same layout; binding loads the icon with Glide, sets the name and shows a check
 * mark for selected items. Each tile's click is handed to PositionClickListener, which reports the
 * bound index through itemClickListener. Selection state is only read here, never changed.
 */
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

import app.recycler.adapter.RecyclerBaseAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class PositionAdapter
        extends RecyclerBaseAdapter<List<GoldenPositionBean>> {
    /**
     * Optional callback taking the clicked position; while null, taps do nothing.
     */
    public Function1<? super Integer, Unit> itemClickListener;

    @Override
    public boolean isForViewType(List<GoldenPositionBean> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Returns true for every list and position, so this delegate claims every row.
        return true;
    }

    @Override
    public void onBindViewHolder(List<GoldenPositionBean> items, int position,
                                 RecyclerView.ViewHolder viewHolder, List<Object> list) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Glide.with(viewHolder.itemView.getContext()).load(items.get(position).getIconUrl())
                .into((ImageView) viewHolder.itemView.findViewById(R$id.icon_category));
        TextView textView = (TextView) viewHolder.itemView.findViewById(R$id.name);
        Intrinsics.checkNotNullExpressionValue(textView, "holder.itemView.name");
        textView.setText(items.get(position).getName());
        View view;
        // Both branches set visibility because recycled holders keep the previous item's state.
        if (items.get(position).isSelected()) {
            view = viewHolder.itemView.findViewById(R$id.icon_check);
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView.icon_check");
            view.setVisibility(View.VISIBLE);
        } else {
            view = viewHolder.itemView.findViewById(R$id.icon_check);
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView.icon_check");
            view.setVisibility(View.GONE);
        }
        // A fresh listener captures the position at bind time.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // false inflates without attaching; RecyclerView adds the view itself.
        return new BaseViewHolder(CommonUtils.inflateView(viewGroup, R.layout.item_category_phase_two, false));
    }
}
