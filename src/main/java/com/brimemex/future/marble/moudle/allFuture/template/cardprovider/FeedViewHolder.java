/*
 * A view holder for feed cards that adds styled-text and decoration helpers on top of the base
 * holder's view lookup and visibility setters. Badge and leaderboard blocks are shown or hidden by
 * whether their info is null. They return early when the layout lacks the container view. Price
 * and time labels are built as spannable strings with per-range sizes, colours and weights. The
 * time header gets a coloured ring drawable. A video-support flag is stored here for callers to
 * read.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.util.StringUtils;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.common.paging.BadgeInfo;
import app.allfuture.common.paging.BoardInfo;
import app.util4.AppUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedViewHolder extends BaseViewHolder2 {

    /**
     * Matches each run of one or more ASCII digits; setTimeLabel uses it to enlarge numbers.
     */
    public static final String REG_DIGIT = "[0-9]+";
    public boolean supportVideo = false;

    public FeedViewHolder(View view) {
        super(view);
    }

    public boolean isSupportVideo() {
        return supportVideo;
    }

    /**
     * 设置角标
     */
    public void setBadge(int viewId, BadgeInfo badge) {
        // Layouts without this view are skipped, so card types lacking a badge can still call this
        // method.
        if (getView(viewId) == null) return;

        if (badge != null) {
            // The second argument works as a show flag: a present badge passes true and a missing
            // one passes false.
            setGone(viewId, true);
            AppUtils2.applyBadgeStyle((TextView) getView(viewId), badge);
        } else {
            setGone(viewId, false);
        }
    }

    /**
     * 设置BoardInfo
     */
    public void setLeaderBoard(int layoutBoardId, int tvRankId, int tvLabelId, BoardInfo board) {
        if (this.getView(layoutBoardId) == null) return;

        if (board == null) {
            setGone(layoutBoardId, false);
        } else {
            setVisible(layoutBoardId, true);
            // The board's ranking is inserted into the rank_no format string.
            setText(tvRankId, String.format(ResourceUtils.getString(R.string.rank_no), board.getBoardRanking()));
            setText(tvLabelId, board.getBoardTitle());
            addOnClickListener(R.id.layout_leaderboard);
        }
    }

    /**
     * 显示价格
     */
    public void setPriceSpannableText(int viewId, double price) {
        // The formatted string must have at least two characters; otherwise the span that ends at
        // length minus one would end before it starts.
        String priceString = String.format(ResourceUtils.getString(R.string.all_future_price), StringUtils.formatPrice(price));
        SpannableStringBuilder builder = new SpannableStringBuilder(priceString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ResourceUtils.getColor2(R.color.color_FF4555));
        // The first character is set to 14sp, the middle characters to 18sp bold red, and the last
        // character to 12sp grey regular. For a 6-character result, index 0 is 14sp, indices 1 to
        // 4 are 18sp, and index 5 is 12sp.
        builder.setSpan(foregroundColorSpan, 0, priceString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(14, true);
        builder.setSpan(absoluteSizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18, true);
        builder.setSpan(absoluteSizeSpan2, 1, priceString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(12, true);
        builder.setSpan(absoluteSizeSpan3, priceString.length() - 1, priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                ResourceUtils.getColor2(R.color.color_999999));
        builder.setSpan(foregroundColorSpan1, priceString.length() - 1, priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // This span clears fake bold and skew and rebuilds the typeface with NORMAL style. That
        // keeps the suffix character regular even when the TextView's own typeface is bold.
        StyleSpan no_bold = new StyleSpan(Typeface.NORMAL) {
            @Override
            public void updateDrawState(TextPaint ds) {
                Typeface typeface = ds.getTypeface();
                ds.setFakeBoldText(false);
                ds.setTextSkewX(0);
                if (typeface != null) {
                    ds.setTypeface(Typeface.create(typeface, super.getStyle()));
                } else {
                    ds.setTypeface(Typeface.defaultFromStyle(super.getStyle()));
                }
            }
        };
        builder.setSpan(no_bold, priceString.length() - 1, priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, 0, priceString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(viewId, builder);
    }

    public void setSupportVideo(boolean supportVideo) {
        this.supportVideo = supportVideo;
    }

    /**
     * A coloured oval sits under a white oval inset by 3dp on every side, which leaves a ring of
     * the given colour. The header view must exist, because the result of getView is used without
     * a null check.
     */
    public void setTimeHeader(int headerId, int color) {
        View timeHeader = getView(headerId);
        int padding3 = ResourceUtils.dpToPxInt(3);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(color);

        GradientDrawable content = new GradientDrawable();
        content.setShape(GradientDrawable.OVAL);
        content.setColor(Color.WHITE);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { gd, content });
        layerDrawable.setLayerInset(1, padding3, padding3, padding3, padding3);
        timeHeader.setBackground(layerDrawable);
    }

    /**
     * Each digit run is set to 15sp and the other characters keep the TextView's size. For
     * example, "08:30" enlarges "08" and "30" but not the colon.
     */
    public void setTimeLabel(int viewId, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        Pattern pattern = Pattern.compile(REG_DIGIT);
        Matcher matcher = pattern.matcher(label);
        while (matcher.find()) {
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(15, true);
            builder.setSpan(absoluteSizeSpan1, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(viewId, builder);
    }
}
