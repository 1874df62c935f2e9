/*
 * Binds a timeline section header. It shows or hides the timeline marker according to the item's
 * flag, then writes the item's date plus a localized weekday name into the time text. The date
 * string comes from a shared DateFormats pattern and is shortened when the date falls in the
 * current year.
 */
package app.feed.providers.banner;

import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.github.vipulasri.timelineview.TimelineView;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;

import allfuture.date.DateFormats;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.common.adapter.BaseViewHolder2;
import app.scene.model.TimelineItem;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class TimeHeaderProvider extends ItemViewDelegate<TimelineItem, BaseViewHolder2> {

    @Override
    public int viewType() {
        return Constant.FEED_ITEM_TYPE_WHOLE_SCENE_TIME_HEADER;
    }

    @Override
    public int layout() {
        return R.layout.item_time_header;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TimelineItem data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(data, "data");
        // Visibility is set in both branches because a recycled row may still carry the other
        // state from a previous bind.
        if(data.isShowTimeline()) {
            TimelineView timeline = helper.itemView.findViewById(R$id.timeline);
            Intrinsics.checkNotNullExpressionValue(timeline, "helper.itemView.timeline");
            timeline.setVisibility(View.VISIBLE);
        } else {
            TimelineView timeline = helper.itemView.findViewById(R$id.timeline);
            Intrinsics.checkNotNullExpressionValue(timeline, "helper.itemView.timeline");
            timeline.setVisibility(View.GONE);
        }
        TimelineView timeline = helper.itemView.findViewById(R$id.timeline);
        // The line setup with 0 runs on every bind, whatever the marker's visibility.
        timeline.initLine(0);
        TextView timeText = helper.itemView.findViewById(R$id.tv_time);
        Intrinsics.checkNotNullExpressionValue(timeText, "helper.itemView.tv_time");
        DateFormats dateFormats = DateFormats.INSTANCE;
        // getCurrentDate is treated as epoch milliseconds, which is what the Date constructor
        // expects.
        Date date = new Date(data.getCurrentDate());
        // Two calendars are used: now supplies the current year, and calendar supplies the item's
        // own year and weekday.
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "current");
        calendar.setTime(date);
        String timeDate = dateFormats.dateFormat.format(date);
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            Intrinsics.checkNotNullExpressionValue(timeDate, "timeStr");
            // In the current year, everything up to and including the first "." is dropped, so the
            // text "a.b" becomes "b". With no dot, indexOf gives -1, the start index is 0 and the
            // string is kept whole.
            int dotIndex = timeDate.indexOf(".") + 1;
            timeDate = timeDate.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(timeDate, "(this as java.lang.String).substring(startIndex)");
        }
        String timeWeek;
        // Calendar.DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each day maps to its own
        // string resource.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: {
                timeWeek = ResourceUtils.getString(R.string.sunday1);
                break;
            }
            case Calendar.MONDAY: {
                timeWeek = ResourceUtils.getString(R.string.monday1);
                break;
            }
            case Calendar.TUESDAY: {
                timeWeek = ResourceUtils.getString(R.string.tuesday1);
                break;
            }
            case Calendar.WEDNESDAY: {
                timeWeek = ResourceUtils.getString(R.string.wednesday1);
                break;
            }
            case Calendar.THURSDAY: {
                timeWeek = ResourceUtils.getString(R.string.thursday1);
                break;
            }
            case Calendar.FRIDAY: {
                timeWeek = ResourceUtils.getString(R.string.friday1);
                break;
            }
            // Saturday falls to the default, as would any value outside the six cases above.
            default: {
                timeWeek = ResourceUtils.getString(R.string.saturday1);
                break;
            }
        }
        timeText.setText(timeDate + " " + timeWeek);
    }

}
