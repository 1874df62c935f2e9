/*
 * Binds GuessInfo items into all_future_item_gold rows for a BaseQuickAdapter list. convert fills
 * in the title, an optional guess description, a relative time text, a signed and coloured change
 * amount and the running balance. Every number passes through the companion's formatChange, which
 * reuses one static DecimalFormat.
 */
package app.account.bind;

import android.text.TextUtils;

import com.gartanex.future.marble.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.calendar.reminder.DateUtils;
import app.calendar.reminder.TimeFormatKt;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.user.bean.GuessInfo;
import app.util.ResourceUtils;

public final class GoldRecordAdapter extends BaseQuickAdapter {
    public static final GoldRecordAdapterCompanion Companion = new GoldRecordAdapterCompanion(null);
    /**
     * Shared by every formatChange call, which reapplies its pattern each time before formatting.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat();

    public GoldRecordAdapter(List list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "data");
        // Layout and data are assigned after the super call, so rows inflate all_future_item_gold
        // and read from the given list.
        this.mLayoutResId = R.layout.all_future_item_gold;
        this.mData = list;
    }

    public static final class GoldRecordAdapterCompanion {
        public GoldRecordAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Groups thousands with the #,### pattern and shows no decimals. For example, 1234567
         * gives 1,234,567 under a comma-grouping locale.
         */
        public final String formatChange(int change) {
            GoldRecordAdapter.decimalFormat.applyPattern("#,###");
            String format = GoldRecordAdapter.decimalFormat.format(Integer.valueOf(change));
            Intrinsics.checkNotNullExpressionValue(format, "decimalFormat.format(change)");
            return format;
        }
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        String timeText;
        GuessInfo guessInfo = (GuessInfo) item;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(guessInfo, "item");
        helper.setText(R.id.tv_gold_title, guessInfo.getTitle());
        // The description row is toggled on whether guessTitle is empty, and its text is set only
        // when a title exists.
        if (TextUtils.isEmpty(guessInfo.getGuessTitle())) {
            helper.setGone(R.id.tv_gold_desc, false);
        } else {
            helper.setGone(R.id.tv_gold_desc, true);
            helper.setText(R.id.tv_gold_desc, guessInfo.getGuessTitle());
        }
        // TimeFormatKt timeFormat = TimeFormatKt.NO_INSTANCE; (a Kotlin file class: it has no instance)
        long time = guessInfo.getTime();
        // A zero time shows the fixed error text instead of formatting the epoch.
        if (time == 0) {
            timeText = "时间格式错误";
        } else {
            // the item time is in seconds
            Date date = new Date(time * 1000);
            String format = DateUtils.dateTimeFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(format, "TimeUtils.SDF_FULL.format(date)");
            // formatRecentTime receives both the Date and its full formatted text, and returns the
            // text that is shown.
            timeText = TimeFormatKt.formatRecentTime(date, format);
        }
        helper.setText(R.id.tv_gold_time_desc, timeText);
        // Only a positive change gets the + prefix. Zero and negative values take the - branch
        // with the absolute value, so -1500 shows - 1,500 and a change of zero also gets the -
        // prefix.
        if (guessInfo.getChange() > 0) {
            helper.setTextColor(R.id.tv_gold_detail, ResourceUtils.getColor2(R.color.color_FF910F));
            helper.setText(R.id.tv_gold_detail, "+ " + Companion.formatChange(guessInfo.getChange()));
        } else {
            helper.setTextColor(R.id.tv_gold_detail, ResourceUtils.getColor2(R.color.color_322A2A));
            helper.setText(R.id.tv_gold_detail, "- " + Companion.formatChange(Math.abs(guessInfo.getChange())));
        }
        // The balance comes from getMoney, is grouped the same way, and is placed into the
        // all_future_guess_balance string.
        helper.setText(R.id.tv_gold_total, ResourceUtils.getFormattedString(R.string.all_future_guess_balance, Companion.formatChange(guessInfo.getMoney())));
    }
}
