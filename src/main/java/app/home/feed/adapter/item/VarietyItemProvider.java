/*
 * Fills a variety card from the ActivityInfo in a ListEntry. It follows the concert card's date,
 * title, leaderboard and summary pattern, and adds an actor strip, a badge marker and a poster.
 * The time bar is switched on with setGone(..., true) on every bind. Leaderboard, actors, poster,
 * badge and summary are each set or hidden on every bind, so recycled rows don't show stale data.
 * The actor strip gets a fresh ArtistSimpleAdapter wired to an ArtistItemClickListener, which
 * opens the tapped artist.
 */
package app.home.feed.adapter.item;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.BadgeInfo;
import app.allfuture.common.paging.ListEntry;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.miratix.list.adapter.ArtistSimpleAdapter;
import com.gartanex.future.marble.R;
import app.common.adapter.BaseViewHolder2;

public class VarietyItemProvider extends d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate {

  @Override
  public void convert(BaseViewHolder2 holder, Object o, int position) {
    ListEntry entry = (ListEntry) o;
    ActivityInfo info = (ActivityInfo) entry.getItem();

    holder.setGone(R.id.time_bar, true);
    String[] dates = DateUtils.getDateParts(info.getActivityTime());
    // Same three-part rule as concert cards. With parts "X","A","B" the sub line formats "A B",
    // and an empty second part gives the time_to_determine text. Any other result leaves both date
    // views untouched.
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

    if (info.getBoard() != null) {
      holder.setGone(R.id.layout_leaderboard, true);
      holder.setText(R.id.rank, String
              .format(ResourceUtils.getFormattedString(R.string.rank_no, info.getBoard().getBoardRanking())));
      holder.setText(R.id.recommend, info.getBoard().getBoardTitle());
    } else {
      holder.setGone(R.id.layout_leaderboard, false);
    }

    // The strip is shown only for a non-empty actor list; a null or empty list hides it.
    if (info.getActorList() != null && info.getActorList().size() > 0) {
      holder.setGone(R.id.rv_stars, true);
      RecyclerView actorsRv = (RecyclerView) holder.getView(R.id.rv_stars);
      // The layout manager and adapter are replaced on every bind, so the strip always reflects
      // this row's actors.
      actorsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
      ArtistSimpleAdapter actors = new ArtistSimpleAdapter(info.getActorList());
      actorsRv.setAdapter(actors);
      actors.setOnItemClickListener(new ArtistItemClickListener(this, actors));
    }else {
      holder.setGone(R.id.rv_stars, false);
    }

    holder.addOnClickListener(R.id.btn_remind);
    // The leaderboard click is registered even when the block is hidden.
    holder.addOnClickListener(R.id.layout_leaderboard);

    // With no cover no request is made, so any pending load on this holder is cleared and the
    // placeholder is shown.
    if (info.getCover() != null) {
      com.bumptech.glide.Glide.with(mContext)
              .load(info.getCover().getUrl())
              .placeholder(R.drawable.placeholder_artist_icon)
              .into((ImageView) holder.getView(R.id.post));
    } else {
      ImageView post = (ImageView) holder.getView(R.id.post);
      com.bumptech.glide.Glide.with(mContext).clear(post);
      post.setImageResource(R.drawable.placeholder_artist_icon);
    }

    // Badge styling is handed to AppUtils2 with the whole BadgeInfo.
    if (info.getBadge() != null) {
      BadgeInfo badgeInfo = info.getBadge();
      holder.setGone(R.id.marker, true);
      AppUtils2.applyBadgeStyle((TextView) holder.getView(R.id.marker), badgeInfo);
    } else {
      holder.setGone(R.id.marker, false);
    }

    // The summary and its quotation mark are shown or hidden together.
    if (!TextUtils.isEmpty(info.getSummary())) {
      holder.setVisible(R.id.desc, true);
      holder.setText(R.id.desc, info.getSummary());
      holder.setVisible(R.id.desc_quotation, true);
    }else {
      holder.setGone(R.id.desc, false);
      holder.setGone(R.id.desc_quotation, false);
    }
  }

  @Override
  public int viewType() {
    return 6;
  }

  @Override
  public int layout() {
    return R.layout.item_all_future_variety_list_with_line;
  }
}
