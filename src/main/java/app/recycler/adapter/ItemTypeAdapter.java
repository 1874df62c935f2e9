/*
 * Binds NationCodeItem entries of two view types. Value rows get a title, content and click
 * listener. Header rows are hidden at the top of the list and 16 dp tall elsewhere. The type comes
 * from each item's viewType field, and binding casts both the items and the adapter itself, so it
 * works only when the subclass is NationCodeAdapter over NationCodeItem data.
 */
package app.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import app.auth.nationcode.item.NationCodeItem;
import app.auth.nationcode.ui.NationCodeAdapter;
import app.auth.nationcode.ui.NationCodeClickListener;
import app.util.DensityUtils;

import java.util.List;

public abstract class ItemTypeAdapter<T> extends BaseAdapter<T> {
    public ItemTypeAdapter(List<T> mDatas) {
        super();
        // Copies the given items into the inherited list rather than keeping the caller's list.
        this.mDatas.addAll(mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        return ((NationCodeItem) this.mDatas.get(position)).viewType;
    }

    @Override
    public CommonViewHolder createViewHolderInternal(ViewGroup parent, int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case -1412628479:
                layoutId = R.layout.item_nationcode_value;
                break;
            case -1412628480:
                layoutId = R.layout.item_allscreening_type;
                break;
        }
        return CommonViewHolder.create(parent.getContext(), layoutId, parent);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        NationCodeAdapter adapter = (NationCodeAdapter) this;
        int viewType = ((NationCodeItem) this.mDatas.get(position)).viewType;
        if (viewType != -1412628480) {
            if (viewType == -1412628479) {
                ((TextView) commonViewHolder.itemView.findViewById(R.id.txt_item_nationcode_value_title))
                        .setText(((NationCodeItem) this.mDatas.get(position)).title);
                ((TextView) commonViewHolder.itemView.findViewById(R.id.txt_item_nationcode_value_content))
                        .setText(((NationCodeItem) this.mDatas.get(position)).content);
                // The listener captures the bind-time position, so it reports that index even if
                // items later move without a rebind.
                commonViewHolder.itemView.setOnClickListener(new NationCodeClickListener(adapter, position));
            }
        } else {
            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) commonViewHolder.itemView.getLayoutParams();
            // the title row at the top of the list is hidden
            if (position == 0) {
                commonViewHolder.itemView.setVisibility(View.GONE);
                // GONE plus a zero size makes the first header take no space; the params are
                // written back below so the change applies.
                layoutParams.height = 0;
                layoutParams.width = 0;
            } else {
                // Other headers are restored to full width and 16 dp, because holders are reused
                // and one that once showed position 0 would otherwise stay hidden.
                commonViewHolder.itemView.setVisibility(View.VISIBLE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dpToPx(16.0F);
            }
            commonViewHolder.itemView.setLayoutParams(layoutParams);
            ((TextView) commonViewHolder.itemView.findViewById(R.id.txt_item_allscreening_type_title))
                    .setText(((NationCodeItem) this.mDatas.get(position)).title);
        }
    }
}
