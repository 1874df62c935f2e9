package app.remind2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.providers.calendar.CalendarProvider2;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.allfuture.common.paging.CalendarRemind;
import backend.BackendRule;

/** A custom reminder's detail: read-only until edit, saved on complete, deleted after confirming. */
@RunWith(RobolectricTestRunner.class)
public class RemindDetailFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private RemindDetailFragment open(SupportActivity activity) {
        CalendarRemind birthday = JSON.parseObject(backend.get().find("reminds", "remindId", 900001L).toJSONString(), CalendarRemind.class);
        RemindDetailFragment detail = new RemindDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_param_1", birthday);
        detail.setArguments(args);
        activity.loadRootFragment(android.R.id.content, detail);
        ShadowLooper.idleMainLooper();
        return detail;
    }

    @Test
    public void editsAndDeletesTheReminder() throws Exception {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        backend.signIn(1001);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RemindDetailFragment detail = open(activity);
        TopbarLayout topbar = detail.requireView().findViewById(R.id.topbar);
        EditText text = detail.requireView().findViewById(R.id.et_remind_content);
        assertEquals("Mum's birthday", text.getText().toString());

        // Edit, then complete: saved, and the page closes.
        topbar.tv_right.performClick();
        text.setText("Mum's 60th birthday");
        topbar.tv_right.performClick();
        await(() -> !detail.isAdded());
        assertEquals("Mum's 60th birthday", backend.get().find("reminds", "remindId", 900001L).getString("title"));

        RemindDetailFragment again = open(activity);
        topbar = again.requireView().findViewById(R.id.topbar);
        topbar.tv_right.performClick();
        again.requireView().findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        ((CommonDialogFragment) again.getParentFragmentManager().findFragmentByTag("deleteDialog")).listener.onConfirm();
        await(() -> backend.get().find("reminds", "remindId", 900001L) == null);
        assertNull(backend.get().find("reminds", "remindId", 900001L));
    }

    @Test
    public void completingWithAnEmptyTitleKeepsTheEditOpen() throws Exception {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        backend.signIn(1001);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RemindDetailFragment detail = open(activity);
        TopbarLayout topbar = detail.requireView().findViewById(R.id.topbar);
        EditText text = detail.requireView().findViewById(R.id.et_remind_content);

        topbar.tv_right.performClick();
        text.setText("");
        topbar.tv_right.performClick();
        assertEquals(activity.getString(R.string.complete), topbar.tv_right.getText().toString());

        // The title given now is saved by the next complete.
        text.setText("Mum's 60th birthday");
        topbar.tv_right.performClick();
        await(() -> !detail.isAdded());
        assertEquals("Mum's 60th birthday", backend.get().find("reminds", "remindId", 900001L).getString("title"));
    }
}
