/*
 * Binds an ActivityEntry into the festival row without a picture (view type 2). It fills the date
 * range, an optional lunar date, the region, the title, the summary and an optional leaderboard
 * strip. The presenter's id decides whether the region is shown. The summary's maximum line count
 * depends on the leaderboard: two lines without it, one with it. Clicks on the leaderboard area go
 * to the adapter's child-click handling.
 */
package festival.items;

import android.text.TextUtils;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.allfuture.common.paging.Country;
import app.allfuture.common.paging.ActivityEntry;
import app.calendar.reminder.DateUtils;

import java.text.ParseException;

public class FestivalNoPicItemDelegate extends ItemViewDelegate {
    /**
     * Only its id is read; an id of zero or less allows the region label.
     */
    public Country presenter;


    public FestivalNoPicItemDelegate(Country presenter) {
        this.presenter = presenter;
    }


    @Override
    public void convert(BaseViewHolder2 holder, Object t, int position) {
        // If parsing fails this stays empty, so the lunar label shows the format string filled
        // with an empty value.
        String time = "";
        String date = "";
        ActivityEntry activity = (ActivityEntry) t;

        holder.setText(R.id.tv_date, DateUtils.formatDateRange(activity.getActivityTime()));
        if (activity.isShowLunar()) {
            date = activity.getActivityTime().getStartTime();
            try {
                // The start time is parsed with dateTimeFormat; a ParseException is printed and
                // then ignored.
                time = DateUtils.getFullLunarDate(DateUtils.dateTimeFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_lunar_date, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), time));
        } else {
            holder.setText(R.id.tv_lunar_date, "");
        }

        if (presenter.getId() <= 0 && !TextUtils.isEmpty(activity.getRegionName())) {
            //显示国家和地区，但要排除日历下面的情况
            holder.setText(R.id.tv_country, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), activity.getRegionName()));
        } else {
            holder.setText(R.id.tv_country, "");
        }
        holder.setText(R.id.title, activity.getTitle());

        if (TextUtils.isEmpty(activity.getSummary())) {
            holder.setGone(R.id.desc, false); //不可见，又没有空间
        } else {
            // Making the view visible again matters because rows are reused: a row whose earlier
            // entry had no summary would otherwise stay hidden.
            holder.setGone(R.id.desc, true);
            holder.setText(R.id.desc, activity.getSummary());
        }
        if (activity.getBoard() == null) {
            // With no board, the strip is hidden and the summary gets the room for two lines.
            holder.setGone(R.id.layout_leaderboard, false);
            ((TextView)holder.getView(R.id.desc)).setMaxLines(2);
        } else {
            holder.setGone(R.id.layout_leaderboard, true);
            holder.setText(R.id.rank, String.format(ResourceUtils.getString(R.string.rank_no), activity.getBoard().getBoardRanking()));
            holder.setText(R.id.recommend, activity.getBoard().getBoardTitle());
            ((TextView)holder.getView(R.id.desc)).setMaxLines(1);
        }
        // Registered on every bind, even when the strip is hidden.
        holder.addOnClickListener(R.id.layout_leaderboard);
    }



    @Override
    public int viewType() {
        // Must differ from the picture delegate's type 1 so the adapter inflates the right layout.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_festival_no_pic;
    }


}
