/*
 * Binds an ActivityEntry into the festival row that has a cover picture (view type 1). The text
 * fields, lunar date, region rule, summary visibility and leaderboard strip work as in the
 * no-picture delegate. The cover is shown and loaded with Glide only when the entry has one. The
 * summary is limited to two lines, or one when a leaderboard is present. Clicks on the leaderboard
 * go to the adapter.
 */
package festival.items;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;

import app.util.ResourceUtils;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.allfuture.common.paging.Country;
import app.allfuture.common.paging.ActivityEntry;
import app.calendar.reminder.DateUtils;

import java.text.ParseException;

public class FestivalPicItemDelegate extends ItemViewDelegate {
    /**
     * Only getId is used: zero or less lets the region label show.
     */
    public Country presenter;


    public FestivalPicItemDelegate(Country presenter) {
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder2 holder, Object t, int position) {
        ActivityEntry activity = (ActivityEntry) t;
        holder.setText(R.id.tv_date, DateUtils.formatDateRange(activity.getActivityTime()));
        if (activity.isShowLunar()) {
            // Stays empty when the start time fails to parse, leaving the lunar label filled with
            // an empty value.
            String time = "";
            String date = activity.getActivityTime().getStartTime();
            try {
                time = DateUtils.getFullLunarDate(DateUtils.dateTimeFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_lunar_date, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), time));
        } else
            holder.setText(R.id.tv_lunar_date, "");
        // A positive presenter id, or an empty region name, blanks the region label.
        if (presenter.getId() <= 0 && !TextUtils.isEmpty(activity.getRegionName())) {
            //显示国家和地区，但要排除日历下面的情况
            holder.setText(R.id.tv_country, String.format(ResourceUtils.getString(R.string.card_sub_time_format1), activity.getRegionName()));
        } else
            holder.setText(R.id.tv_country, "");

        holder.setText(R.id.title, activity.getTitle());

        if (TextUtils.isEmpty(activity.getSummary())) {
            holder.setGone(R.id.desc, false); //不可见，又没有空间
        } else {
            holder.setGone(R.id.desc, true);
            holder.setText(R.id.desc, activity.getSummary());
        }

        // Showing or hiding the view on every bind keeps a reused row from keeping a picture slot
        // for an entry with no cover.
        holder.setGone(R.id.pic, activity.getCover() != null);
        if(activity.getCover() != null) {
            // mContext comes from ItemViewDelegate; the placeholder is shown until the cover URL
            // loads.
            Glide.with(mContext)
                    .load(activity.getCover().getUrl())
                    .placeholder(R.drawable.placeholder_artist_icon)
                    .into((ImageView) holder.getView(R.id.pic));
        }
        if (activity.getBoard() == null) {
            // No board means the strip is hidden and the summary may use two lines; a board cuts
            // it to one.
            holder.setGone(R.id.layout_leaderboard, false);
            ((TextView)holder.getView(R.id.desc)).setMaxLines(2);
        } else {
            holder.setGone(R.id.layout_leaderboard, true);
            holder.setText(R.id.rank, String.format(ResourceUtils.getString(R.string.rank_no), activity.getBoard().getBoardRanking()));
            holder.setText(R.id.recommend, activity.getBoard().getBoardTitle());
            ((TextView)holder.getView(R.id.desc)).setMaxLines(1);
        }
        // Added on every bind, whether or not the strip is visible.
        holder.addOnClickListener(R.id.layout_leaderboard);
    }

    @Override
    public int viewType() {
        // Distinct from the no-picture type 2, so the adapter keeps the two layouts apart.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_festival;
    }
}
