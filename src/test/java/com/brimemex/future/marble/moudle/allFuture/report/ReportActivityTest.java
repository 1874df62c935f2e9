package com.brimemex.future.marble.moudle.allFuture.report;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.report.ReportResultFragment;
import backend.BackendRule;

/** The report form: a type and a text are needed, the report reaches the backend, the result page follows. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReportNeedsATypeAndItsTextThenIsSentAndAnswered() throws InterruptedException {
        backend.signIn(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("intent_param_1", 20);
        intent.putExtra("intent_param_2", 6001L);
        intent.putExtra("intent_param_3", "See you at the gate");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View commit = activity.findViewById(R.id.tv_commit);
        ((EditText) activity.findViewById(R.id.et_question_desc)).setText("Spam links");
        assertFalse(commit.isEnabled());

        tap(activity.findViewById(R.id.rv_report), 1);
        assertTrue(commit.isEnabled());
        commit.performClick();
        await(() -> !backend.get().list("complaints").isEmpty());
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ReportResultFragment.class.getName()) != null);

        JSONObject complaint = backend.get().list("complaints").get(0);
        assertEquals(6001L, complaint.getLongValue("contentId"));
        assertEquals(20, complaint.getIntValue("module"));
        assertEquals(20, complaint.getIntValue("reportType"));
        assertEquals("Spam links", complaint.getString("reportTitle"));
    }
}
