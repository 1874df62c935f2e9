/*
 * Binds PersonInfo entries into the simple artist item layout, writing only the person's name.
 * CardProvider uses it for each card's horizontal star list.
 */
package app.miratix.list.adapter;

import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.PersonInfo;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public class ArtistSimpleAdapter extends BaseQuickAdapter {
    public ArtistSimpleAdapter(List data) {
        super(R.layout.all_future_item_variety_show_artist_simple, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        PersonInfo data = (PersonInfo) item;
        // The item's root view must itself be a TextView, or this cast fails.
        TextView btn = (TextView) helper.itemView;
        btn.setText(data.getName());
    }
}
