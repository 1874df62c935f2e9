/*
 * Handles selection of a channel page on the second home fragment's pager. It reports the switch
 * with the old and new channel names. On page 2 it hides the board badge and stores that in
 * settings. It then moves the fragment's current position, page fragment, city name and date to
 * the new page. Last, it marks the matching day in the calendar list, scrolls to it and refreshes
 * the calendar.
 */
package app.home.location;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.Calendar;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import app.settings.AppSettings;
import app.page.Analytics;
import app.page.JsonPair;
import app.city.location.CityState;
import app.home.location.channel.ChannelPageFragment;
import app.util.Logger;
import app.util3.Utils;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment2 fragment;

    /**
     * Channels in page order, indexed by both the old and new positions. This list must line up
     * with the fragment's page list.
     */
    public final ArrayList channels;

    public ChannelPageChangeListener(HomeFragment2 homeFragment2, ArrayList arrayList) {
        this.fragment = homeFragment2;
        this.channels = arrayList;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // from_tab reads currentPosition before it is updated below, so it still names the page
        // being left.
        JsonPair[] jsonPairArr = {new JsonPair("way", "click_tab"), new JsonPair("from_tab", ((Channel) this.channels.get(this.fragment.currentPosition)).getName()), new JsonPair("to_tab", ((Channel) this.channels.get(position)).getName())};
        // Report the tab switch
        if ("home".length() != 0) {
            Analysis createAnalysis = Utils.createAnalysis("home", "changetab");
            JSONObject paramMap = new JSONObject();
            for (JsonPair jsonPair : jsonPairArr) {
                ((Map) paramMap).put(jsonPair.key, jsonPair.value);
            }
            createAnalysis.setParam(paramMap);
            Analytics.INSTANCE.report(createAnalysis);
        }
        // Hides board_new_icon (8 is View.GONE) and stores the homeBoardNewShown setting as true.
        // This is done again on every visit to page 2.
        if (position == 2) {
            ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R$id.board_new_icon);
            imageView.setVisibility(8);
            AppSettings appSettings = AppSettings.INSTANCE;
            AppSettings.homeBoardNewShown.setValue(appSettings, AppSettings.$$delegatedProperties[15], Boolean.TRUE);
        }
        this.fragment.currentPosition = position;
        // The fragment list is indexed by page position, the same as the channels.
        this.fragment.currentFragment = (ChannelPageFragment) this.fragment.fragmentList.get(position);
        // City name and date come from currentItem, read after the position and fragment above
        // have been updated.
        CityState.currentCityName = HomeFragment2.currentItem(this.fragment).getChannel().getName();
        this.fragment.currentDate = HomeFragment2.currentItem(this.fragment).getDate();
        TextView textView = (TextView) this.fragment._$_findCachedViewById(R$id.tv_date);
        // The date is shown as year.month.day with no zero padding, so month 3 appears as 3, not
        // 03.
        textView.setText(Utils.newStringBuilderForView(textView, "tv_date").append(this.fragment.currentDate.getYear()).append('.').append(this.fragment.currentDate.getMonth()).append('.').append(this.fragment.currentDate.getDay()).toString());
        Logger.debug("dev", "当前item时间 " + this.fragment.currentDate.getYear() + "." + this.fragment.currentDate.getMonth() + "." + this.fragment.currentDate.getDay());
        Iterable<Calendar> iterable = (List) this.fragment.calendarAdapter.b_4;
        // Mark the calendar day of the selected page and remember its index
        int index = 0;
        int selectedIndex = 0;
        for (Calendar calendar : iterable) {
            if (calendar.getYear() == this.fragment.currentDate.getYear() && calendar.getMonth() == this.fragment.currentDate.getMonth() && calendar.getDay() == this.fragment.currentDate.getDay()) {
                calendar.setSelected(true);
                selectedIndex = index;
            } else {
                calendar.setSelected(false);
            }
            index++;
        }
        // A full refresh is used because the selected flag may change on any row.
        this.fragment.calendarAdapter.notifyDataSetChanged();
        ((RecyclerView) this.fragment._$_findCachedViewById(R$id.calendar_rec)).scrollToPosition(selectedIndex);
        this.fragment.refreshCalendar();
    }
}
