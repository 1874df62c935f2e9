package app.calendar.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import backend.BackendRule;

/** The home page's date picker. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aPickerTheSystemRecreatesShowsTheSameMonth() {
        int year = LocalDate.now().getYear() + 1;
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class).setup();
        controller.get().loadRootFragment(android.R.id.content, CalendarFragment.Companion.create(new CalendarParam(0, 2038, 1, 1, year, 5, 15)));
        ShadowLooper.idleMainLooper();

        controller.recreate(); // as after a rotation: the fragment manager makes the picker anew
        ShadowLooper.idleMainLooper();
        CalendarFragment picker = controller.get().findFragment(CalendarFragment.class);
        TextView header = picker.requireView().findViewById(R.id.tv_calendar_time);
        assertEquals(String.format(picker.getString(R.string.year_month_format), year, 5), header.getText().toString());
    }
}
