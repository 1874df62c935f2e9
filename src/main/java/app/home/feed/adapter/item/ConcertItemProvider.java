/*
 * Fills a concert card from the ActivityInfo carried by a ListEntry: date lines, title, place,
 * price, and an optional summary, leaderboard, play button, distance and poster. Summary,
 * leaderboard, play button and distance are each shown or hidden on every bind, since recycled
 * views keep the state of earlier rows. Taps on the reminder button, and on the leaderboard block
 * when present, are registered through addOnClickListener. The card uses view type 4; banners use
 * 3 and variety cards 6.
 */
package app.home.feed.adapter.item;

import android.text.TextUtils;
import android.widget.ImageView;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;
import app.common.adapter.BaseViewHolder2;

public class ConcertItemProvider extends d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate {

  @Override
  public void convert(BaseViewHolder2 holder, Object o, int position) {
    ListEntry entry = (ListEntry) o;
    ActivityInfo info = (ActivityInfo) entry.getItem();
    String[] dates = DateUtils.getDateParts(info.getActivityTime());
    // Date lines are set only for a three-part result; otherwise both date views keep what they
    // held. Parts "X","","Y" give the time_to_determine text, "X","A","B" give "A B", and
    // "X","A","" give just "A", each passed through card_sub_time_format1.
    if (dates != null && dates.length == 3) {
      holder.setText(R.id.tv_date, dates[0]);
      String timeFormat = ResourceUtils.getString(R.string.card_sub_time_format1);
      if (TextUtils.isEmpty(dates[1])) {
        holder.setText(R.id.tv_date_sub, String.format(timeFormat, ResourceUtils.getString(R.string.time_to_determine)));
      } else {
        String activityTime = dates[1];
        if (!TextUtils.isEmpty(dates[2])) {
          activityTime = activityTime + " " + dates[2];
        }
        holder.setText(R.id.tv_date_sub, String.format(timeFormat, activityTime));
      }
    }

    holder.setText(R.id.title, info.getTitle());
    // Region and site are joined by a single space.
    holder.setText(R.id.location, info.getRegionName() + " " + info.getSiteName());
    holder.setText(R.id.price, info.getPrice());

    if (!TextUtils.isEmpty(info.getSummary())) {
      holder.setVisible(R.id.desc, true);
      holder.setText(R.id.desc, info.getSummary());
      holder.setVisible(R.id.desc_quotation, true);
    }else {
      holder.setGone(R.id.desc, false);
      holder.setGone(R.id.desc_quotation, false);
    }

    if (info.getBoard() != null) {
      holder.setVisible(R.id.layout_leaderboard, true);
      holder.setText(R.id.rank, String
              .format(ResourceUtils.getString(R.string.rank_no), info.getBoard().getBoardRanking()));
      holder.setText(R.id.recommend, info.getBoard().getBoardTitle());
      holder.addOnClickListener(R.id.layout_leaderboard);
    } else {
      holder.setGone(R.id.layout_leaderboard, false);
    }

    if (info.isHasVideo()) {
      holder.setVisible(R.id.btn_play, true);
    }else {
      holder.setGone(R.id.btn_play, false);
    }

    if (TextUtils.isEmpty(info.getDistance())) {
      holder.setGone(R.id.distance, false);
    } else {
      holder.setVisible(R.id.distance, true);
      holder.setText(R.id.distance, info.getDistance());
    }

    holder.addOnClickListener(R.id.btn_remind);

    // The placeholder stays in the view until Glide delivers the poster.
    String imgUrl = "";
    if (info.getCover() != null) {
      imgUrl = info.getCover().getUrl();
    }
    com.bumptech.glide.Glide.with(mContext)
            .load(imgUrl)
            .placeholder(R.drawable.placeholder_artist_icon)
            .into((ImageView) holder.getView(R.id.post));
  }

  @Override
  public int viewType() {
    return 4;
  }

  @Override
  public int layout() {
    return R.layout.item_all_future_concert_list_with_line;
  }
}
