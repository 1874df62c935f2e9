/*
 * Binds calendar cells, each one a day or a month depending on mode, and sizes each cell to a
 * seventh of the width left after 66dp. In DAY mode a cell shows the weekday name and day number;
 * the first cell shows a fixed character instead of its number. In MONTH mode a cell shows the
 * formatted month, with the year above it on the first cell and on January. Selected items get a
 * highlighted background and white text. A tap on an unselected cell goes through DayClickListener
 * to onDayClick.
 */
package app.home.calendar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.haibin.calendarview.Calendar;
import com.brimemex.future.marble.R$id;

import app.recycler.adapter.RecyclerBaseAdapter;
import app.util.ResourceUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util6.CommonUtils;

public final class CalendarAdapter extends RecyclerBaseAdapter {
    /**
     * Layout inflated in onCreateViewHolder; it must contain week_text_view and time_text_view.
     */
    public final int layoutRes;
    /**
     * Read by DayClickListener at tap time; while it is null, taps do nothing.
     */
    public Function1<? super Calendar, Unit> onDayClick;
    /**
     * Compared with DAY and MONTH ignoring case. Any other value leaves both texts as the recycled
     * holder had them and applies only width and styling.
     */
    public String mode;

    public CalendarAdapter(String mode, int layoutRes) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.layoutRes = layoutRes;
    }

    /** The day/month cell of layout_home_calendar_item. */
    public CalendarAdapter(String mode) {
        this(mode, 0, 2);
    }

    /**
     * Example: a defaultsMask of 2 replaces layoutRes with layout_home_calendar_item, as the
     * one-argument constructor does; a mask of 0 keeps the given layoutRes.
     */
    public CalendarAdapter(String mode, int layoutRes, int defaultsMask) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // bit 2 of the mask marks layoutRes as omitted
        int resolvedLayoutRes = (defaultsMask & 2) != 0 ? R.layout.layout_home_calendar_item : layoutRes;
        this.mode = mode;
        this.layoutRes = resolvedLayoutRes;
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List list = (List) items;
        final Calendar item = (Calendar) list.get(position);
        CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
        // Width of one cell: the screen width minus 56dp and 10dp, divided by seven. Example: a
        // 1080px screen at density 3 gives (1080 - 168 - 30) / 7 = 126px.
        int screenWidth = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPxRounded(56.0F) - ResourceUtils.dpToPxRounded(10.0F)) / 7;
        CommonUtils.setViewWidth(holder.itemView, screenWidth);
        if (StringsKt.equals("DAY", mode, true)) {
            // getWeek uses 0 for Sunday through 6 for Saturday, the scheme CalendarUtils produces;
            // any other value leaves weekText unchanged.
            switch (item.getWeek()) {
                case 0:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.sunday1));
                    break;
                case 1:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.monday1));
                    break;
                case 2:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.tuesday1));
                    break;
                case 3:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.wednesday1));
                    break;
                case 4:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.thursday1));
                    break;
                case 5:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.friday1));
                    break;
                case 6:
                    calendarViewHolder.weekText.setText(ResourceUtils.getString(R.string.saturday1));
                    break;
            }
            if (position == 0) {
                calendarViewHolder.timeText.setText("今");
            } else {
                calendarViewHolder.timeText.setText(String.valueOf(item.getDay()));
            }
        } else if (StringsKt.equals("MONTH", mode, true)) {
            // Example: months 11, 12, 1, 2 starting at position 0 show the year over month 11 and
            // month 1 only.
            if (position == 0 || ((Calendar) list.get(position)).getMonth() == 1) {
                calendarViewHolder.weekText.setText(String.valueOf(((Calendar) list.get(position)).getYear()));
            } else {
                calendarViewHolder.weekText.setText(null);
            }
            calendarViewHolder.timeText.setText(ResourceUtils.getFormattedString(R.string.month_format2, item.getMonth()));
        }
        calendarViewHolder.timeText.setTypeface(Typeface.DEFAULT_BOLD);
        if (item.isSelected()) {
            calendarViewHolder.timeText.setBackground(ResourceUtils.getDrawable(R.drawable.all_future_home_calendar_bg));
            calendarViewHolder.timeText.setTextColor(ResourceUtils.getColor2(R.color.white));
        } else {
            calendarViewHolder.timeText.setBackground(null);
            calendarViewHolder.timeText.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
        }
        // A new listener on each bind captures this item, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new DayClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new CalendarViewHolder(parent.getContext(), inflate);
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        // Single view type, so this delegate accepts every position.
        Intrinsics.checkNotNullParameter((List) items, "items");
        return true;
    }

    /**
     * Looks up its two text views once per inflated cell; the checks throw if the layout lacks
     * either id.
     */
    public static final class CalendarViewHolder extends RecyclerView.ViewHolder {
        public final TextView weekText;
        public final TextView timeText;

        public CalendarViewHolder(final Context context, final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(view, "itemView");
            TextView weekView = (TextView) view.findViewById(R$id.week_text_view);
            Intrinsics.checkNotNullExpressionValue(weekView, "itemView.week_text_view");
            this.weekText = weekView;
            TextView timeView = (TextView) view.findViewById(R$id.time_text_view);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.time_text_view");
            this.timeText = timeView;
        }
    }
}
