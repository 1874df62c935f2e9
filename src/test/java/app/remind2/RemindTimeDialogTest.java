package app.remind2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.allfuture.common.paging.TimeInfo;
import app.calendar.reminder.DateUtils;
import app.remind.RemindAlert;

/** The alert-time dialog: the alerts still ahead of an activity, and the codes of the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class RemindTimeDialogTest {
    private final List<String> heard = new ArrayList<>();

    private RemindTimeDialog show(long start, long end, String accuracy, ArrayList<Integer> selected) {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        TimeInfo time = new TimeInfo();
        time.startTime = DateUtils.fullSdf.format(start);
        time.endTime = DateUtils.fullSdf.format(end);
        time.accuracy = accuracy;
        RemindTimeDialog dialog = RemindTimeDialog.Companion.create(new RemindTimeDialog.TimeConfig(time, selected));
        dialog.callback = new RemindListener() {
            @Override
            public void onItemsSelected(ArrayList<Integer> items) {
                heard.add("items " + items);
            }

            @Override
            public void onConfirm() {
                heard.add("tick");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "remindTimeSelectDialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static List<RemindAlert> offered(RemindTimeDialog dialog) {
        List<RemindAlert> alerts = new ArrayList<>();
        for (Object setting : dialog.getRemindTimeAdapter().getData()) {
            alerts.add(((app.remind.RemindSetting) setting).remindAlert);
        }
        return alerts;
    }

    private static void tapOption(RemindTimeDialog dialog, int position) {
        RecyclerView options = dialog.requireView().findViewById(R.id.rv_options);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void offersTheAlertsAheadAndHandsBackTheTickedCodes() {
        long start = System.currentTimeMillis() + 2 * 24 * 3_600_000L;
        RemindTimeDialog dialog = show(start, start + 2 * 3_600_000L, "MINUTE", null);
        // Two days ahead: a week and three days before have passed; a 2-hour range adds end alerts.
        assertEquals(Arrays.asList(RemindAlert.Start1D, RemindAlert.Start3H, RemindAlert.Start30M, RemindAlert.Start10M,
                RemindAlert.Start3M, RemindAlert.Start0, RemindAlert.End1H, RemindAlert.End10M), offered(dialog));

        dialog.requireView().findViewById(R.id.confirm).performClick();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        tapOption(dialog, 0);
        tapOption(dialog, 5);
        dialog.requireView().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("tick", "tick", "items [3, 9]"), heard);
    }

    @Test
    public void aDayAccurateActivityOffersDayAlertsWithTheChosenOnesTicked() {
        long start = System.currentTimeMillis() + 10 * 24 * 3_600_000L;
        RemindTimeDialog dialog = show(start, start, "DAY", new ArrayList<>(Arrays.asList(RemindAlert.Start08.code)));
        assertEquals(Arrays.asList(RemindAlert.Start7D, RemindAlert.Start3D, RemindAlert.Start1D, RemindAlert.Start08), offered(dialog));
        RecyclerView options = dialog.requireView().findViewById(R.id.rv_options);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        assertEquals("08:00 on the day",
                ((TextView) options.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title)).getText().toString());

        dialog.requireView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cancel"), heard);
    }
}
