/*
 * Holds two tabs in a ViewPager, one fragment for picking several separate dates and one for
 * picking a range. initViews chooses which tab to prefill from the incoming selectedDates, and
 * opens on the range tab when it receives a range. On confirm, the current tab's getItems result
 * is written into the caller's activity, reached through the callback, and the dialog closes. An
 * empty result keeps the dialog open and shows a toast.
 */
package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerRangePickFragment;

import app.base.fragment.TabPagerAdapter;
import allfuture.profile.dialog.SimpleTimePickerDialog;
import app.remind.calendar.BaseRemindFragment;
import commontag.ui.PostConcertTimePickerListener;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog extends SimpleTimePickerDialog {
    /**
     * On confirm this must be a PostConcertTimePickerListener, since it is cast to that type. If
     * it is null, confirm only dismisses.
     */
    public PickerCallback callback;

    public interface PickerCallback {
    }


    @BindView(R.id.tab_indicator)
    public XTabLayout tabIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.confirm)
    public TextView confirm;

    /**
     * The tab titles are resolved once, when the class loads, and their order matches the
     * fragments list.
     */
    public static final String[] titles = {ResourceUtils.getString(R.string.concrete_date), ResourceUtils.getString(R.string.time_range)};
    public List<BaseRemindFragment> fragments = new ArrayList<>();
    /**
     * Decides which tab is prefilled, so it has to be set before initViews runs.
     */
    public List<String> selectedDates;


    @Override
    public void initViews() {
        int currentYear;
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);

        // Null or empty gives 0. Several entries, or one entry without a hyphen, give 1. Exactly
        // one entry containing a hyphen gives 2. Example: a single "a-b" gives 2, a single "a"
        // gives 1.
        int type = 0;
        if (selectedDates == null || selectedDates.size() == 0) {
            type = 0;
        } else {
            if (selectedDates.size() > 1 || !selectedDates.get(0).contains("-")) {
                //多个不连续的选项
                type = 1;
            } else {
                // 指定区间
                type = 2;
            }

        }
        switch (type) {
            // Fragments are always added multi-pick first and range second, so page 1 is the range
            // tab. Multi-pick spans 1970 to 2099, and range spans one year either side of the
            // current year.
            case 0:
                // 默认
                fragments.add(TimePickerMultiPickFragment.newInstance(1970, 2099, null));
                fragments.add(TimePickerRangePickFragment.newInstance(currentYear - 1, currentYear + 1, null));
                break;
            case 1:
                //多个不连续数据
                fragments.add(TimePickerMultiPickFragment.newInstance(1970, 2099, this.selectedDates));
                fragments.add(TimePickerRangePickFragment.newInstance(currentYear - 1, currentYear + 1, null));
                break;
            case 2:
                //指定区间
                fragments.add(TimePickerMultiPickFragment.newInstance(1970, 2099, null));
                fragments.add(TimePickerRangePickFragment.newInstance(currentYear - 1, currentYear + 1, this.selectedDates));
                break;
        }


        TabPagerAdapter<BaseRemindFragment> adapter = new TabPagerAdapter<BaseRemindFragment>(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabIndicator.setupWithViewPager(viewPager);
        // A received range opens directly on the range tab.
        if (type == 2) {
            viewPager.setCurrentItem(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new layout pass whenever a page is selected, so the pager is measured
                // again for the page now shown.
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (callback == null) {
                    dismiss();
                    break;
                }
                // Only the page on screen is read, so anything picked on the other tab is ignored.
                List<String> times = fragments.get(viewPager.getCurrentItem()).getItems();
                if (times != null && times.size() > 0) {
                    // hand the picked times to the caller's list and refresh its adapter
                    PostConcertTimePickerListener listener = (PostConcertTimePickerListener) callback;
                    listener.activity.performanceTimes = times;
                    listener.activity.timeAdapter.setNewData(times);
                    dismiss();
                } else {
                    // A null or empty result keeps the dialog open and only shows a toast.
                    AppUtils2.showToast("请正确选择日期和时间");
                }


                break;
        }
    }
}
