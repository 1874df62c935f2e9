package app.dialog.filter;

import static org.junit.Assert.assertEquals;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import filter.listener.TimePickerListener;

/** The year-month filter panel: wheels from the given years, the chosen month handed back on OK. */
@RunWith(RobolectricTestRunner.class)
public class YearMonthPickerFragmentTest {
    private final List<String> calls = new ArrayList<>();
    private YearMonthPickerFragment picker;
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void showPicker() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        picker = new YearMonthPickerFragment(0, 0, 3);
        picker.startYear = thisYear - 2;
        picker.endYear = thisYear;
        picker.endMonth = 6;
        picker.listener = new TimePickerListener() {
            @Override
            public void onTimeSelect(int year, int month) {
                calls.add(year + "-" + month);
            }

            @Override
            public void onTimeCancel() {
                calls.add("cancel");
            }
        };
        activity.loadRootFragment(android.R.id.content, picker);
        ShadowLooper.idleMainLooper();
    }

    private WheelPicker wheel(int id) {
        return (WheelPicker) picker.requireView().findViewById(id);
    }

    @Test
    public void okHandsBackTheYearAndMonthTheWheelsStandOn() {
        assertEquals(3, wheel(R.id.picker_year).getData().size());
        // The current year is the last one, so its month wheel stops at endMonth.
        assertEquals(6, wheel(R.id.picker_month).getData().size());
        wheel(R.id.picker_year).setSelectedItemPosition(1, false);
        wheel(R.id.picker_month).setSelectedItemPosition(3, false);

        picker.requireView().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of((thisYear - 1) + "-4"), calls);
    }

    @Test
    public void cancelAndBackdropCloseWithoutAChoice() {
        picker.requireView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        picker.requireView().findViewById(R.id.cl_root).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("cancel", "cancel"), calls);
    }
}
