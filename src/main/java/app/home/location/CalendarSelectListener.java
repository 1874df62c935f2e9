/*
 * Handles a date picked in the date bar: it reports the click, stores the date on the recommend
 * fragment, passes it to the feed fragment and then calls the fragment's updateSelectedDate.
 */
package app.home.location;

import com.haibin.calendarview.Calendar;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.home.feed.HomeFeedFragment;
import app.page.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarSelectListener extends Lambda implements Function1 {
    public final HomeRecommendFragment fragment;

    public CalendarSelectListener(HomeRecommendFragment fragment) {
        // Arity 1 matches the single date argument that invoke receives.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object date) {
        Calendar calendar = (Calendar) date;
        Analysis analysis = Analytics.newAnalysis();
        analysis.setPageName("datebar");
        analysis.setActionType("dateclick");
        Analytics.INSTANCE.report(analysis);
        final HomeRecommendFragment homeRecommendFragment = this.fragment;
        // Written before the feed fragment is checked, so if recommendFeedFragment is still unset,
        // the new date and the analytics event are already recorded when the exception is thrown.
        homeRecommendFragment.selectedDate = calendar;
        HomeFeedFragment feedFragment = homeRecommendFragment.recommendFeedFragment;
        if (feedFragment != null) {
            feedFragment.onDateSelected(calendar);
            this.fragment.updateSelectedDate();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recommendFeedFragment");
        throw null;
    }
}
