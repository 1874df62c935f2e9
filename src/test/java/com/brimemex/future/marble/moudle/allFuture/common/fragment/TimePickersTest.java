package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The date, multi-time and range pickers other screens embed: what each hands back. */
@RunWith(RobolectricTestRunner.class)
public class TimePickersTest {

    private static <T extends Fragment> T show(T fragment) {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Turns the wheel to a position as a finger would: its listener hears of it. */
    private static void turn(WheelPicker wheel, int position) {
        wheel.setSelectedItemPosition(position, false);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lunarDateWheelsHandBackTheSolarDateOfALeapMonthDay() {
        DateWheelFragment picker = show(DateWheelFragment.newInstance(1, 1970, 2099, null));
        turn(picker.pickerYear, 2023 - 1970);
        // 2023 repeats its second month: the leap month comes right after it.
        assertEquals(13, picker.pickerMonth.getData().size());
        assertEquals("闰" + picker.pickerMonth.getData().get(1), picker.pickerMonth.getData().get(2));
        turn(picker.pickerMonth, 2);
        turn(picker.pickerDay, 0);

        assertEquals(Arrays.asList("2023-3-22"), picker.getItems());
    }

    @Test
    public void multiPickCollectsTimesAndEditsTheTappedOne() {
        TimePickerMultiPickFragment picker = show(TimePickerMultiPickFragment.newInstance(2020, 2030, null));
        turn(picker.pickerYear, 5);
        turn(picker.pickerMonth, 2);
        turn(picker.pickerDay, 4);
        turn(picker.pickerHour, 9);
        turn(picker.pickerMinute, 3);
        click(picker.addMore);
        turn(picker.pickerHour, 20);
        turn(picker.pickerMinute, 0);
        click(picker.addMore);
        assertEquals(Arrays.asList("2025.03.05 09:45", "2025.03.05 20:00"), picker.getItems());

        // Tapping the first time edits it: the wheels show it, and turning one changes it.
        RecyclerView list = picker.selectedTimeRv;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time));
        assertEquals(9, picker.pickerHour.getCurrentItemPosition());
        turn(picker.pickerHour, 10);
        // Add ends the edit without adding a time; delete takes the second one away.
        click(picker.addMore);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete));

        assertEquals(Arrays.asList("2025.03.05 10:45"), picker.getItems());
    }

    @Test
    public void rangeNeedsTheEndAfterTheStartAndReadsBackAGivenRange() {
        TimePickerRangePickFragment picker = show(TimePickerRangePickFragment.newInstance(2024, 2025,
                Arrays.asList("2024.02.01-03.15")));
        assertEquals(Arrays.asList("2024.02.01-03.15"), picker.getItems());

        picker.pickerEnd.setSelectedItemPosition(picker.pickerStart.getCurrentItemPosition(), false);
        assertNull(picker.getItems());
        picker.pickerStart.setSelectedItemPosition(365 - 1, false);
        picker.pickerEnd.setSelectedItemPosition(365 + 1, false);
        List<String> crossing = picker.getItems();
        assertEquals(Arrays.asList("2024.12.30-2025.01.01"), crossing);
    }

    @Test
    public void aRangeAfterTheSpringClockChangeReadsBackTheSameDays() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            TimePickerRangePickFragment picker = show(TimePickerRangePickFragment.newInstance(2024, 2025,
                    Arrays.asList("2024.04.01-04.15")));
            assertEquals(Arrays.asList("2024.04.01-04.15"), picker.getItems());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
