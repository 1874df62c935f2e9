/*
 * Binds a type 1 ListEntry, whose item is an ActivityInfo, into a variety-show card. The card has
 * an optional date bar, a title with an optional phase suffix, an optional leaderboard row and a
 * horizontal star list. It also has a summary whose end margin depends on those two sections, a
 * cover image and an optional badge. Each optional section is switched with setGone on every bind,
 * because RecyclerView reuses row views. Clicks on the remind button, leaderboard and star list
 * are registered as child clicks for the owning adapter.
 */
package app.miratix.list.provider;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.BadgeInfo;
import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.recycler.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.miratix.list.adapter.ArtistSimpleAdapter;

public class CardProvider extends ItemViewDelegate {

    @Override
    public void convert(BaseViewHolder2 helper, Object item, int position) {


        ListEntry entity = (ListEntry) item;
        // The entry's item must be an ActivityInfo, or this cast fails.
        ActivityInfo activityInfo = (ActivityInfo) entity.getItem();

        // isHideTime turns the whole time bar off. Otherwise the bar is shown and filled from the
        // activity time.
        if (entity.isHideTime())
            helper.setGone(R.id.time_bar, false);
        else {
            helper.setGone(R.id.time_bar, true);
            String[] dateParts = DateUtils.getDateParts(activityInfo.getActivityTime());
            // Only a three-part result is used. A null result or any other length leaves tv_date
            // and tv_date_sub with whatever text they held before.
            if (dateParts != null && dateParts.length == 3) {
                helper.setText(R.id.tv_date, dateParts[0]);
                String timeString = ResourceUtils.getString(R.string.card_sub_time_format1);
                // An empty second part puts the time_to_determine text into the same sub-line
                // format.
                if (TextUtils.isEmpty(dateParts[1]))
                    helper.setText(R.id.tv_date_sub, String.format(timeString, ResourceUtils.getString(R.string.time_to_determine)));

                else {
                    String dateText = dateParts[1];

                    // The third part is appended after a space only when present. Second and third
                    // parts "X" and "Y" give "X Y"; "X" and "" give just "X".
                    if (!TextUtils.isEmpty(dateParts[2])) {
                        dateText = dateText + " " + dateParts[2];
                    }
                    helper.setText(R.id.tv_date_sub, String.format(timeString, dateText));
                }
            }
        }

        String title = activityInfo.getTitle();
        String phase = activityInfo.getPhaseNumber();
        // When a phase exists, the phase_string format is applied to it and the result is appended
        // straight onto the title with no separator.
        if (!TextUtils.isEmpty(phase)) {
            String tail = String.format(ResourceUtils.getString(R.string.phase_string), phase);
            title = title + tail;
        }
        helper.setText(butterknife.R.id.title, title);

        // A non-null board shows the leaderboard row, with its ranking formatted through rank_no
        // and its board title.
        if (activityInfo.getBoard() != null) {
            helper.setGone(R.id.layout_leaderboard, true);
            helper.setText(R.id.rank, String.format(ResourceUtils.getFormattedString(R.string.rank_no, activityInfo.getBoard().getBoardRanking())));
            helper.setText(R.id.recommend, activityInfo.getBoard().getBoardTitle());
        } else helper.setGone(R.id.layout_leaderboard, false);

        // A null or empty actor list hides the star list.
        if (activityInfo.getActorList() != null && activityInfo.getActorList().size() > 0) {
            helper.setGone(R.id.rv_stars, true);
            RecyclerView view = (RecyclerView) helper.getView(R.id.rv_stars);
            // Orientation 0 is horizontal. A new layout manager and adapter are set on every bind,
            // replacing whatever the reused view held.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, 0, false);
            view.setLayoutManager(layoutManager);
            ArtistSimpleAdapter adapter = new ArtistSimpleAdapter(activityInfo.getActorList());
            view.setAdapter(adapter);
            // The listener keeps this adapter, so a tapped position maps to this card's own actor
            // list.
            adapter.setOnItemClickListener(new ArtistClickListener(this, adapter));

        } else helper.setGone(R.id.rv_stars, false);

        View viewSummary = helper.getView(R.id.summary);
        // The summary's layout params must be ConstraintLayout.LayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewSummary.getLayoutParams();
        // leave room at the end when both the leaderboard and the star list are shown
        if (activityInfo.getBoard() == null || activityInfo.getActorList() == null || activityInfo.getActorList().size() == 0) {
            // Both branches set a margin, because a reused view keeps its last one.
            // setLayoutParams reapplies the changed params.
            layoutParams.setMarginEnd(ResourceUtils.dpToPxRounded(16.f));
            viewSummary.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMarginEnd(ResourceUtils.dpToPxRounded(50.f));
            viewSummary.setLayoutParams(layoutParams);
        }

        helper.setText(R.id.summary, activityInfo.getSummary());

        // These child views are registered on every bind, even when the leaderboard or star list
        // is hidden.
        helper.addOnClickListener(R.id.btn_remind);
        helper.addOnClickListener(R.id.layout_leaderboard);
        helper.addOnClickListener(R.id.rv_stars);


        // Without a cover no load starts, so the post image is not reset.
        if (activityInfo.getCover() != null)
            Glide.with(mContext)
                    .load(activityInfo.getCover().getUrl())
                    .placeholder(R.drawable.placeholder_artist_icon)
                    .into((ImageView) helper.getView(R.id.post));

        // The marker is shown and styled by AppUtils2 only when a badge exists.
        if (activityInfo.getBadge() != null) {
            BadgeInfo badge = activityInfo.getBadge();
            helper.setGone(R.id.marker, true);
            TextView markerView = helper.getView(R.id.marker);
            AppUtils2.applyBadgeStyle(markerView, badge);

        } else
            helper.setGone(R.id.marker, false);
    }

    /**
     * Must equal the item type of card entries, because MiraTixListAdapter.getViewType returns
     * getItemType.
     */
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_variety_show_card;
    }
}
