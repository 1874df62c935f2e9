/*
 * Handles the date button in the whole-scene feed: it reports a datebutton click with no
 * parameters, then opens a CalendarFragment for a result, placed from the extra_shade view's
 * position and seeded with the host's selected date.
 */
package app.home.feed;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.calendar.home.CalendarFragment;
import app.calendar.home.CalendarParam;
import app.util3.Utils;

import java.util.Map;

public final class DateButtonClickListener implements View.OnClickListener {

    public final WholeSceneFragment host;

    public DateButtonClickListener(WholeSceneFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // report the click event together with its parameters
        JsonPair[] params = new JsonPair[0];
        if ("datebutton".length() != 0) {
            Analysis analysis = Utils.newAnalysis("datebutton", "click");
            // params is empty here, so no parameter map is attached and the event is sent bare.
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            AnalysisReporter.INSTANCE.report(analysis);
        }

        int[] location = new int[2];
        // location[1] is the view's top edge in screen pixels; the calendar receives it as its
        // first argument.
        host._$_findCachedViewById(R.id.extra_shade).getLocationOnScreen(location);
        CalendarParam param = new CalendarParam(
                location[1],
                2038,
                1,
                1,
                host.selectedCalendar.getYear(),
                host.selectedCalendar.getMonth(),
                host.selectedCalendar.getDay()
        );
        CalendarFragment fragment = CalendarFragment.Companion.create(param);
        // The calendar is started through the host activity's extra transaction for a result,
        // tagged with request code 100.
        host._mActivity.extraTransaction().startForResult(fragment, 100);
    }
}
