/*
 * Receives the result of a date and time picker opened for one remind row. On confirm it turns the
 * picked fields into milliseconds and stores them on the remind. It then rewrites the remind's
 * activity start and end text, saves the remind through the fragment's view model and refreshes
 * the adapter. Dismiss, confirm and cancel each report their own analytics event.
 */
package app.remind2;

import allfuture.profile.dialog.TimePickerCallback;
import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.TimeInfo;
import app.calendar.reminder.DateUtils;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import java.util.Map;

/**
 * 自定义时间： 时间选择框；
 */
public final class RemindTimeEditCallback implements TimePickerCallback {

    public final RemindFragment fragment;

    public final CalendarRemind bean;

    /**
     * Adapter row index of the edited remind, redrawn after a confirmed edit.
     */
    public final int position;

    public RemindTimeEditCallback(RemindFragment fragment, CalendarRemind bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onDismiss2() {
        // Dismissing the picker reports a clickitem event with no parameters.
        JsonPair[] params = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        if ("dlg_remindtimeedit".length() != 0) {
            Analysis analysis = Utils.newAnalysis("dlg_remindtimeedit", "clickitem");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.INSTANCE.report(analysis);
        }
    }

    @Override
    public void onConfirm2(int year, int month, int day, int startHour, int startMin) {
        long time = DateUtils.getTimeMillis(year, month, day, startHour, startMin);
        // NORMAL reminds store the picked time through setTimeYearLong; every other type, CUSTOM
        // and SYSTEM included, stores it through setCustomTime.
        if (kotlin.jvm.internal.Intrinsics.areEqual(bean.getRemindType(), "NORMAL")) {
            bean.setTimeYearLong(time);
        } else {
            bean.setCustomTime(time);
        }
        TimeInfo activityTime = bean.getActivityTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activityTime, "bean.activityTime");
        // The start text is the same millisecond value formatted with DateUtils.dateTimeFormat.
        activityTime.setStartTime(DateUtils.dateTimeFormat.format(Long.valueOf(time)));
        TimeInfo activityTime1 = bean.getActivityTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activityTime1, "bean.activityTime");
        TimeInfo activityTime2 = bean.getActivityTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activityTime2, "bean.activityTime");
        // The end text is copied from the start text just set, so the activity spans zero time.
        activityTime1.setEndTime(activityTime2.getStartTime());
        // The remind is saved through the view model first, then the adapter re-sorts its data and
        // redraws the row at the stored position.
        fragment.getRemindViewModel().updateRemind(bean);
        RemindFragment.getAdapter(fragment).sortData();
        RemindFragment.getAdapter(fragment).notifyItemChanged(position);
        JsonPair[] params = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        if ("dlg_remindtimeEdit".length() != 0) {
            // Confirming reports an okclick event after the list has been refreshed.
            Analysis analysis = Utils.newAnalysis("dlg_remindtimeEdit", "okclick");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.INSTANCE.report(analysis);
        }
    }

    @Override
    public void onCancel2() {
        // Cancelling reports a cancelclick event and leaves the remind unchanged.
        JsonPair[] params = new JsonPair[0];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        if ("dlg_remindtimeedit".length() != 0) {
            Analysis analysis = Utils.newAnalysis("dlg_remindtimeedit", "cancelclick");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.INSTANCE.report(analysis);
        }
    }
}
