/*
 * Opens the calendar picker from the date button, but only when the feed fragment's hasData() is
 * false and the recommend fragment's firstLoad flag is set. It then reports the click and starts
 * CalendarFragment for a result, seeded with the on-screen y of the shade view and the currently
 * selected date.
 */
package app.home.location;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.calendar.home.CalendarFragment;
import app.calendar.home.CalendarParam;
import app.home.feed.HomeFeedFragment;
import app.page.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class DateButtonClickListener implements View.OnClickListener {
    public final HomeRecommendFragment fragment;

    public DateButtonClickListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // A missing feed fragment throws; a feed list still scrolling ends the click silently.
        HomeFeedFragment recommendFeedFragment = fragment.recommendFeedFragment;
        if (recommendFeedFragment != null) {
            if (recommendFeedFragment.hasData()) {
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recommendFeedFragment");
            throw null;
        }
        // firstLoad is kept by RecommendAppBarListener (true for app bar states 0 and 1, false for
        // 2), so the picker opens only in those first two states.
        if (fragment.firstLoad) {
            Analysis analysis = Analytics.newAnalysis();
            analysis.setPageName("datebutton");
            analysis.setActionType("click");
            Analytics.INSTANCE.report(analysis);
            // getLocationOnScreen fills [x, y], and only y (location[1]) is passed to
            // CalendarParam.
            int[] location = new int[2];
            fragment._$_findCachedViewById(R.id.extra_shade).getLocationOnScreen(location);
            CalendarParam calendarParam = new CalendarParam(location[1], 2038, 1, 1,
                            fragment.selectedDate.getYear(),
                            fragment.selectedDate.getMonth(),
                    fragment.selectedDate.getDay());
            CalendarFragment calendarFragment =
                    CalendarFragment.Companion.create(calendarParam);
            // The picker is started with request code 100, which its result is delivered under.
            fragment._mActivity.extraTransaction().startForResult(calendarFragment, 100);

        }
    }
}
