/*
 * Binds one date entry of the whole-scene feed into a timeline row: a line style and marker on a
 * TimelineView, an hour label in a bold asset font, a count label, and a nested RecyclerView of
 * that entry's activities. convert runs on every bind, so each bind rebuilds the inner adapter and
 * loads the font again, and it needs the delegate's mContext to be set before it is called. The
 * inner list is filled from the entry's PageInfo list through a separate ActivityItemProvider
 * class from another package.
 */
package app.feed.providers.banner;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;
import com.github.vipulasri.timelineview.TimelineView;

import app.feed.adapter.DelegateListHost;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.scene.model.DateRangeResponse;
import app.scene.model.PageInfo;
import app.util.ResourceUtils;

public final class ActivityItemProvider extends ItemViewDelegate {
    @Override
    public int viewType() {
        return Constant.FEED_ITEM_TYPE_WHOLE_SCENE_ACTIVITY;
    }

    @Override
    public int layout() {
        return R.layout.item_activity_list;
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item, int position) {
        DateRangeResponse.DateEntry data = (DateRangeResponse.DateEntry) item;
        // The flag only picks the argument to initLine: 0 when the entry shows the start of the
        // timeline, 1 otherwise.
        if (data.isShowStartTimeline()) {
            ((TimelineView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.timeline)).initLine(0);
        } else {
            ((TimelineView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.timeline)).initLine(1);
        }

        TimelineView timeline = (TimelineView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.timeline);
        timeline.setMarker(ResourceUtils.getDrawable(R.drawable.all_future_whole_screen_marker));

        // A date string equal to "today" gets a fixed label; any other keeps its first two
        // characters plus ":00", so "14xx" shows "14:00", and a one-character "9" shows "9:00".
        if (TextUtils.equals("today", data.getDateStr())) {
            TextView timeView = (TextView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.tv_time);
            timeView.setText("其他");
        } else {
            TextView timeView = (TextView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.tv_time);
            String dateStr = data.getDateStr();
            timeView.setText(new StringBuilder().append(kotlin.text.StringsKt.take(dateStr, 2)).append(":00").toString());
        }
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/din-bold.ttf");
        TextView timeView = (TextView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.tv_time);
        timeView.setTypeface(typeface);
        TextView numView = (TextView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.tv_num);
        numView.setText(new StringBuilder().append(data.getNumber()).append("预告").toString());


        final RecyclerView recActivity = (RecyclerView) helper.itemView.findViewById(com.gartanex.future.marble.R.id.rec_activity);
        recActivity.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list does not take part in the outer feed's
        // scrolling.
        recActivity.setNestedScrollingEnabled(false);

        DelegateListHost adapter = new DelegateListHost<>();
        adapter.addDelegate(new app.feed.provider.ActivityItemProvider());

        PageInfo pageInfo = data.getPageInfo();
        adapter.items = pageInfo.getList();
        recActivity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
