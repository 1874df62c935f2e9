/*
 * Lists concert times. Each item must already be a formatted String, which is set straight into
 * the row's time text; an item of any other type fails the cast.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class ConcertTimeAdapter extends BaseQuickAdapter {

    public ConcertTimeAdapter(List data) {
        super(R.layout.item_all_future_post_concert_time, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        helper.setText(R.id.time, (String) item);
    }
}
