/*
 * One-argument Kotlin function that takes a calendar date, reports a datebar/dateclick event, then
 * passes the date to WholeSceneFragment and asks it to resync its calendar selection.
 */
package app.home.feed;

import com.haibin.calendarview.Calendar;

import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateSelectListener extends Lambda implements Function1 {
    public final WholeSceneFragment controller;

    public DateSelectListener(WholeSceneFragment controller) {
        // Arity 1 matches the single argument invoke expects as a Function1.
        super(1);
        this.controller = controller;
    }

    @Override
    public Object invoke(Object date) {
        // Any argument that is not a Calendar makes this cast throw ClassCastException before
        // anything is reported.
        Calendar calendar = (Calendar) date;
        Intrinsics.checkNotNullParameter(calendar, "it");
        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        if (!("datebar".length() == 0)) {
            Analytics.AnalysisReporter.report(Utils.createAnalysis("datebar", "dateclick"));
        }
        // The event is already reported; the date is handed over first, and only then does
        // syncCalendarSelection run.
        this.controller.onDateSelected(calendar);
        this.controller.syncCalendarSelection();
        // Function1 must return a value, so Unit.INSTANCE stands for the empty result.
        return Unit.INSTANCE;
    }
}
