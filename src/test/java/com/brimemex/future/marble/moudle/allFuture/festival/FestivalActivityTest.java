package com.brimemex.future.marble.moudle.allFuture.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.ChannelHelperKt;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import backend.MainLooper;

/** The festival channel screen: country tabs from the header, this year's calendar marks, the node page button. */
@RunWith(RobolectricTestRunner.class)
public class FestivalActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theChannelShowsTheCountryTabsTheYearsMarksAndOpensItsNodePage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Channel channel = ChannelHelperKt.generateDefaultChannelInfo("festival", "/api/m/future/festival/v1/n/feed");
        channel.setCommonTagId(5001);
        FestivalActivity.actionStart(Robolectric.buildActivity(EmptyActivity.class).setup().get(), channel);
        FestivalActivity festival = Robolectric.buildActivity(FestivalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainLooper.await(() -> festival.pagerAdapter != null && festival.schemeDates.size() == 3);

        List<String> tabs = new ArrayList<>();
        for (UiTabItem tab : festival.tabItems) {
            tabs.add(tab.getTitle());
        }
        assertEquals(List.of(festival.getString(com.gartanex.future.marble.R.string.all),
                festival.getString(com.gartanex.future.marble.R.string.hot_country), "China", "Japan", "France"), tabs);
        assertEquals(1, festival.vpFestival.getCurrentItem());
        assertTrue(festival.festivalMap.containsValue("Christmas"));

        festival.btnToNode.performClick();
        Intent node = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelNodeActivity.class.getName(), node.getComponent().getClassName());
        assertEquals(5001L, node.getLongExtra("intent_param_1", 0));
    }

    @Test
    public void tappingADateWhileTheCountriesFailedToLoadKeepsTheScreenOpen() throws InterruptedException {
        backend.get().stop();
        Application app = RuntimeEnvironment.getApplication();
        Channel channel = ChannelHelperKt.generateDefaultChannelInfo("festival", "/api/m/future/festival/v1/n/feed");
        FestivalActivity.actionStart(Robolectric.buildActivity(EmptyActivity.class).setup().get(), channel);
        FestivalActivity festival = Robolectric.buildActivity(FestivalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainLooper.await(() -> festival.netErrorLayout.getVisibility() == View.VISIBLE);

        // a day in the middle of the month grid
        float x = festival.calendarView.getWidth() / 2f;
        float y = festival.calendarView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        festival.calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        festival.calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(String.format(festival.getString(com.gartanex.future.marble.R.string.year_month_day_format),
                festival.calendarView.getSelectedCalendar().getYear(), festival.calendarView.getSelectedCalendar().getMonth(),
                festival.calendarView.getSelectedCalendar().getDay()), festival.selectedDate);
    }
}
