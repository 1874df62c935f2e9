/*
 * Renders search results in a RecyclerView. Each row shows the result title with the current
 * keyword highlighted, and the picture view is always hidden. The bound item is the whole result
 * list, and position picks one entry from it.
 */
package app.search.item;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;
import app.util.StringUtils;
import app.util3.Utils;

import java.util.List;

public final class SearchResultDelegate extends RecyclerBaseAdapter {

    /**
     * Read at bind time, so a change affects rows bound after it. With the empty default,
     * highlightKeyword gets an empty keyword.
     */
    public String keyword = "";

    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ImageView picView;

        public SearchResultViewHolder(Context context, View itemView) {
            super(itemView);
            TextView it = itemView.findViewById(R.id.item_name);
            titleView = it;
            // The view is found as a SelectableRoundedImageView but stored as a plain ImageView.
            SelectableRoundedImageView picture = itemView.findViewById(R.id.item_pic);
            picView = picture;
        }

    }

    /**
     * Accepts any item at any position, so it never declines a row.
     */
    @Override
    public boolean isForViewType(Object item, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder holder,
            List payloads) {
        // The item must be a List of SearchItemBean, or the cast fails; position must be a valid
        // index in it.
        List<SearchResult.SearchItemBean> items = (List) item;
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        SearchResult.SearchItemBean searchItem = items.get(position);
        SpannableString spannableString = StringUtils.highlightKeyword(searchItem.getTitle(), keyword,
                ResourceUtils.getColor2(R.color.color_3975f6));
        TextView textView = viewHolder.titleView;
        textView.setText(spannableString);
        // The picture is hidden on every bind, so rows show text only.
        viewHolder.picView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = Utils.inflateLayout(parent, "parent", R.layout.item_all_future_search_result, parent, false);
        // The holder's context comes from the parent and item view passed to
        // Utils.getContextChecked.
        return new SearchResultViewHolder(
                Utils.getContextChecked(parent, "parent.context", itemView, "itemView"),
                itemView
        );
    }

}
