package app.festival;

import app.allfuture.common.paging.Activity2;
import app.calendar.reminder.DateUtils;

import io.reactivex.functions.Function;

import java.util.List;

public class ActivityRangeFilter implements Function<String, Boolean> {

    public final List<Activity2> activities;
    public final long timestamp;

    public ActivityRangeFilter(FestivalViewModel viewModel, List<Activity2> activities, long timestamp) {
        this.activities = activities;
        this.timestamp = timestamp;
    }

    /**
     * Returns TRUE if timestamp lies in any activity's range, with both ends inclusive. An empty
     * list gives FALSE.
     */
    @Override
    public Boolean apply(String date) throws Exception {
        for (Activity2 activity : activities) {
            long startTime = DateUtils.parseTimeMillis(activity.getActivityTime().getStartTime(), false);
            long endTime = DateUtils.parseTimeMillis(activity.getActivityTime().getEndTime(), false);
            // For example, start 100 and end 200 with timestamp 200 gives TRUE.
            if (timestamp >= startTime && timestamp <= endTime) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
