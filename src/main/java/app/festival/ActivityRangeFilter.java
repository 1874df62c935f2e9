/*
 * Maps each emitted value to whether a fixed timestamp falls inside any of the given activities'
 * time windows, for use as an RxJava map step. The string it receives is not read, and an empty
 * list yields FALSE.
 */
package app.festival;

import app.allfuture.common.paging.ActivityEntry;
import app.calendar.reminder.DateUtils;

import io.reactivex.functions.Function;

import java.util.List;

public class ActivityRangeFilter implements Function<String, Boolean> {

    public final List<ActivityEntry> activities;
    public final long timestamp;

    public ActivityRangeFilter(FestivalViewModel viewModel, List<ActivityEntry> activities, long timestamp) {
        this.activities = activities;
        this.timestamp = timestamp;
    }

    @Override
    public Boolean apply(String date) throws Exception {
        for (ActivityEntry activity : activities) {
            long startTime = DateUtils.parseTimeMillis(activity.getActivityTime().getStartTime(), false);
            long endTime = DateUtils.parseTimeMillis(activity.getActivityTime().getEndTime(), false);
            // Both bounds are inclusive, so a timestamp equal to a start or end time counts as
            // inside, and the first match returns without parsing the remaining activities.
            if (timestamp >= startTime && timestamp <= endTime) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
