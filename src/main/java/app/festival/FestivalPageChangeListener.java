/*
 * Keeps the calendar in a festival activity in step with the selected pager page. On each
 * selection it attaches one shared observer to the new page fragment's feed LiveData. Each item
 * that LiveData publishes scrolls the calendar to the item's date and, when appBarState is 1,
 * collapses the app bar.
 */
package app.festival;

import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.calendar.reminder.RelativeTimeFormatter;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

/**
 * 日历列表页 页面切换监听
 */
public class FestivalPageChangeListener implements ViewPager.OnPageChangeListener {

    public final FestivalActivity activity;
    /**
     * One observer instance is shared across pages, so it can be detached by reference before
     * being attached again.
     */
    public Observer<TemplateFeedWrapper<FeedItem>> wrapperObserver;

    public FestivalPageChangeListener(FestivalActivity activity) {
        this.activity = activity;
        this.wrapperObserver = wrapper -> {
            if (wrapper != null) {
                final FeedItem item = wrapper.getItem();
                // getTimeField is called with 4, 7 and 10 for year, month and day; if any of them
                // is null, the calendar is left unchanged.
                final Integer year = RelativeTimeFormatter.getTimeField(item.getActivityTime(), 4);
                final Integer month = RelativeTimeFormatter.getTimeField(item.getActivityTime(), 7);
                final Integer day = RelativeTimeFormatter.getTimeField(item.getActivityTime(), 10);
                if (year != null && month != null && day != null) {
                    activity.calendarView.scrollToCalendar(year, month, day, false);
                    if (activity.appBarState == 1) {
                        // The second false makes the collapse happen without animation.
                        activity.appBarLayout.setExpanded(false, false);
                    }
                }
            }
        };
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        FestivalChannelFragment fragment = (FestivalChannelFragment) activity.pagerAdapter.getFragment(position);
        // ViewModelProvider returns the same fragment-scoped instance that the fragment obtains in
        // onCreate.
        FestivalViewModel viewModel = new ViewModelProvider(fragment).get(FestivalViewModel.class);
        // Removing first clears any earlier registration of this observer on this page's LiveData,
        // so it is attached once with this fragment as its owner.
        viewModel.feedLiveData.removeObserver(wrapperObserver);
        viewModel.feedLiveData.observe(fragment, wrapperObserver);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
