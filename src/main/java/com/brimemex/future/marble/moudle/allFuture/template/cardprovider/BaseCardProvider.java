/*
 * Binds one feed item into a card row and lays out the parts every card type shares; subclasses
 * supply layout() and viewType() and call convert() through super before filling their own views.
 * Two flags on the wrapper choose one of three header modes. Hide-time shows no header, the
 * timeline header shows date, reminder and tag, and the hot-list header shows a rank image. Every
 * mode then sets the same body: title, cover picture through Glide, play icon, leaderboard, badge,
 * remind icons and the faded look of past items. The style field is shared by all rows this
 * provider binds and is read again on every convert.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CommonFeedHeaderView;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.util.ResourceUtils;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.allfuture.common.paging.CoverInfo;
import app.calendar.reminder.DateUtils;
import com.bumptech.glide.Glide;

public abstract class BaseCardProvider extends ItemViewDelegate<TemplateFeedWrapper<FeedItem>, FeedViewHolder> {
    /**
     * Gives the timeline colour, the node-special-page flag and whether tag names show; setStyle
     * swaps it, and only rows bound afterwards pick up the new value.
     */
    public FeedInfo.FeedStyle style;

    public BaseCardProvider(FeedInfo.FeedStyle style) {
        this.style = style;
    }

    public void setStyle(FeedInfo.FeedStyle style) {
        this.style = style;
    }

    @Override
    public void convert(FeedViewHolder holder, TemplateFeedWrapper<FeedItem> multiItemEntity, int position) {
        final FeedItem item = multiItemEntity.getItem();
        boolean isHotListMode = multiItemEntity.isHotList();
        boolean isHideTime = multiItemEntity.isHideTime();

        // Hide-time is tested first, so a wrapper with both flags set gets no header at all and
        // the 17dp timeline margin, not the hot-list layout.
        if (isHideTime) {
            holder.setGone(R.id.feed_header, false);
            holder.setGone(R.id.feed_hot_list_header, false);
            FrameLayout feedCardContentLayout = holder.getView(R.id.feed_card_content_container);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) feedCardContentLayout.getLayoutParams();
            // Each branch sets its own margin and top padding (17dp and 0 here, 8dp and 40dp for
            // hot lists) because a reused row keeps whatever the last bind left.
            layoutParams.leftMargin = ResourceUtils.dpToPxInt(17);
            feedCardContentLayout.setLayoutParams(layoutParams);
            ConstraintLayout feedCardContentLayout2 = holder.getView(R.id.feed_card_content_container_without_shadow);
            feedCardContentLayout2.setPadding(feedCardContentLayout2.getPaddingLeft(), 0, feedCardContentLayout2.getPaddingRight(), feedCardContentLayout2.getPaddingBottom());
        } else if (!isHotListMode) {
            holder.setGone(R.id.feed_header, true);
            holder.setGone(R.id.feed_hot_list_header, false);
            FrameLayout feedCardContentLayout = holder.getView(R.id.feed_card_content_container);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) feedCardContentLayout.getLayoutParams();
            layoutParams.leftMargin = ResourceUtils.dpToPxInt(17);
            feedCardContentLayout.setLayoutParams(layoutParams);
            ConstraintLayout feedCardContentLayout2 = holder.getView(R.id.feed_card_content_container_without_shadow);
            feedCardContentLayout2.setPadding(feedCardContentLayout2.getPaddingLeft(), 0, feedCardContentLayout2.getPaddingRight(), feedCardContentLayout2.getPaddingBottom());
            // Past items get a fixed grey dot; otherwise the style's colour string goes through
            // Color.parseColor, which throws IllegalArgumentException if the string is not a
            // colour it can parse.
            holder.setTimeHeader(R.id.header_icon, Color.parseColor(item.isHistory() ? "#DDDDDD" : style.getTimelineColor()));

            holder.setTimeLabel(R.id.tv_date, DateUtils.createFullTimeFormatter(item.getActivityTime()).getText());
            // The remind button shows only if the page is a node special page or the time is finer
            // than YEAR_LONG, MONTH and YEAR, and also the time is YEAR_LONG or its end has not
            // passed. Example: a time of another accuracy ending an hour from now shows the
            // button, one that ended yesterday hides it, and a MONTH time on an ordinary page
            // takes the outer else and hides both views.
            if (style.isNodeSpecialPage() || !(item.getActivityTime().isAccuracy("YEAR_LONG") || item.getActivityTime().isAccuracy("MONTH") || item.getActivityTime().isAccuracy("YEAR"))) {
                if (item.getActivityTime().isAccuracy("YEAR_LONG") || item.getActivityTime().getEndTimeMillis() >= System.currentTimeMillis()) {
                    // In both inner branches the history label is set invisible and keeps its
                    // space; only the outer else removes it.
                    holder.setVisible(R.id.history, false);
                    holder.setGone(R.id.btn_remind, true);
                } else {
                    holder.setVisible(R.id.history, false);
                    holder.setGone(R.id.btn_remind, false);
                }
            } else {
                holder.setGone(R.id.history, false);
                holder.setGone(R.id.btn_remind, false);
            }
            // When tag names show, the tag group replaces tv_header_extra, so text a subclass
            // writes into tv_header_extra only appears when tag names are off.
            if (style.isShowCommonTagName()) {
                holder.setGone(R.id.category_group, true);
                holder.setText(R.id.tv_category, item.getCommonTagName());
                holder.setGone(R.id.tv_header_extra, false);
                holder.addOnClickListener(R.id.category_group);
                holder.getView(R.id.category_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tag opens the item's tag action link through the shared
                        // SchemeHandler; item is final so the listener reads the item from this
                        // bind.
                        SchemeHandler.getInstance().handleLink(item.getCommonTagAction(), true, 0x16);
                    }
                });
            } else {
                holder.setGone(R.id.category_group, false);
                holder.setGone(R.id.tv_header_extra, true);
            }
            // Dim the header for past items, except the timeline icon
            ViewGroup layout = (ViewGroup) holder.getView(R.id.feed_header);
            // Alpha is also set back to 1 for current items, because a reused row could still
            // carry the 0.5 from an earlier past item.
            for (int i = 0; i < layout.getChildCount(); ++i) {
                View child = layout.getChildAt(i);
                if (child.getId() != R.id.header_icon){
                    child.setAlpha(item.isHistory() ? 0.5f : 1f);
                }
            }
        } else {
            // Hot-list mode: only the hot-list header shows, and the card moves to an 8dp margin
            // with 40dp of top padding to make room for it.
            holder.setGone(R.id.feed_header, false);
            holder.setGone(R.id.feed_hot_list_header, true);
            FrameLayout feedCardContentLayout = holder.getView(R.id.feed_card_content_container);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) feedCardContentLayout.getLayoutParams();
            layoutParams.leftMargin = ResourceUtils.dpToPxInt(8);
            feedCardContentLayout.setLayoutParams(layoutParams);
            ConstraintLayout feedCardContentLayout2 = holder.getView(R.id.feed_card_content_container_without_shadow);
            feedCardContentLayout2.setPadding(feedCardContentLayout2.getPaddingLeft(), ResourceUtils.dpToPxInt(40), feedCardContentLayout2.getPaddingRight(), feedCardContentLayout2.getPaddingBottom());
            // The rank image comes from the adapter position: 0, 1 and 2 pick top_1, top_2 and
            // top_3, and every later position also gets top_3.
            switch (position) {
                case 0:
                    holder.setImageResource(R.id.iv_top_label, R.drawable.hot_list_top_1);
                    break;
                case 1:
                    holder.setImageResource(R.id.iv_top_label, R.drawable.hot_list_top_2);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_top_label, R.drawable.hot_list_top_3);
                    break;
                default:
                    holder.setImageResource(R.id.iv_top_label, R.drawable.hot_list_top_3);
                    break;
            }
            holder.setTimeLabel(R.id.tv_hot_list_date, DateUtils.createFullTimeFormatter(item.getActivityTime()).getText());
            // The same remind and history rule as the timeline branch, applied to the hot-list
            // copies of those views.
            if (style.isNodeSpecialPage() || !(item.getActivityTime().isAccuracy("YEAR_LONG") || item.getActivityTime().isAccuracy("MONTH") || item.getActivityTime().isAccuracy("YEAR"))) {
                if (item.getActivityTime().isAccuracy("YEAR_LONG") || item.getActivityTime().getEndTimeMillis() >= System.currentTimeMillis()) {
                    holder.setVisible(R.id.tv_hot_list_history, false);
                    holder.setGone(R.id.btn_hot_list_remind, true);
                } else {
                    holder.setVisible(R.id.tv_hot_list_history, false);
                    holder.setGone(R.id.btn_hot_list_remind, false);
                }
            } else {
                holder.setGone(R.id.tv_hot_list_history, false);
                holder.setGone(R.id.btn_hot_list_remind, false);
            }
            if (style.isShowCommonTagName()) {
                holder.setGone(R.id.hot_list_category_group, true);
                holder.setText(R.id.tv_hot_list_category, item.getCommonTagName());
                holder.setGone(R.id.tv_hot_list_header_extra, false);
                holder.addOnClickListener(R.id.hot_list_category_group);
                holder.getView(R.id.hot_list_category_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeHandler.getInstance().handleLink(item.getCommonTagAction(), true, 0x16);
                    }
                });
            } else {
                holder.setGone(R.id.hot_list_category_group, false);
                holder.setGone(R.id.tv_hot_list_header_extra, true);
            }
            holder.itemView.invalidate();
        }
        // getView returns null when a layout has no such view, so the title is set only if the
        // layout has one; some subclasses overwrite it afterwards.
        if (holder.getView(com.gartanex.future.marble.R.id.title) != null) {
            holder.setText(com.gartanex.future.marble.R.id.title, item.getTitle());
        }

        // cover stays null when the media list is null or empty or its first entry is null; Glide
        // then shows the error placeholder.
        CoverInfo coverInfo;
        String cover = null;
        if (item.getCoverMedias() != null && item.getCoverMedias().size() > 0) {
            coverInfo = item.getCoverMedias().get(0);
            if (coverInfo != null) {
                cover = coverInfo.getImageUrl();
            }
        }
        if (holder.getView(R.id.pic) != null) {
            // View types 218 and 211, returned by Card_1_t_001 and Card_1_t_002, use a plain
            // colour as the placeholder; every other type uses the default picture.
            int errID = 218 == viewType() || 211 == viewType() ? R.color.color_F7F7F7 : R.drawable.future_general_pic_default;
            Glide.with(mContext).load(cover).centerCrop().error(errID).into((ImageView)holder.getView(R.id.pic));
        }

        if (holder.getView(R.id.iv_play) != null) {
            holder.setGone(R.id.iv_play, item.isHasVideo());
        }

        // Hot-list rows pass a null board, so the leaderboard gets no data in that mode.
        if (isHotListMode) {
            holder.setLeaderBoard(R.id.layout_leaderboard, R.id.rank, R.id.recommend, null);
        } else {
            holder.setLeaderBoard(R.id.layout_leaderboard, R.id.rank, R.id.recommend, item.getBoard());
        }
        if (item.getBadge() != null) {
            holder.setGone(R.id.marker, true);
            holder.setBadge(R.id.marker, item.getBadge());
        } else {
            holder.setGone(R.id.marker, false);
        }
        // Both remind buttons get their icon whatever the mode, since the unused header is already
        // hidden.
        if (item.isHasRemind()) {
            holder.setImageResource(R.id.btn_remind, R.drawable.all_future_icon_feed_remind_green);
            holder.setImageResource(R.id.btn_hot_list_remind, R.drawable.hot_list_remind_green);
        } else {
            holder.setImageResource(R.id.btn_remind, R.drawable.all_future_icon_feed_remind_gray);
            holder.setImageResource(R.id.btn_hot_list_remind, R.drawable.hot_list_remind_gray);
        }
        // Registers both remind buttons for the holder's child-click handling, so taps on either
        // one reach the adapter's item-child listener.
        holder.addOnClickListener(R.id.btn_remind, R.id.btn_hot_list_remind);
        CommonFeedHeaderView commonFeedHeaderView = (CommonFeedHeaderView) holder.getView(R.id.commonFeedHeaderView);
        if (commonFeedHeaderView != null) {
            commonFeedHeaderView.setVisibility(View.GONE);
        }
        // The content is faded to 0.8 for past items and reset to 1 for others; only the timeline
        // header uses its own 0.5.
        ViewGroup layout = (ViewGroup) holder.getView(R.id.feed_card_content_container);
        for (int i = 0; i < layout.getChildCount(); ++i) {
            View child = layout.getChildAt(i);
            child.setAlpha(item.isHistory() ? 0.8f : 1f);
        }
    }
}
