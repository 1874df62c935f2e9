package com.brimemex.future.marble.moudle.allFuture.report;

import static backend.MainLooper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.common.base.UploadPicturesActivity;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import app.report.ReportFragment;
import app.report.ReportResultFragment;
import imagepicker.model.ImageItem;
import imagepicker.model.PickerIntentHelper;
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

    private static ReportActivity openReport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("intent_param_1", 20);
        intent.putExtra("intent_param_2", 6001L);
        intent.putExtra("intent_param_3", "See you at the gate");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aReportNeedsATypeAndItsTextThenIsSentAndAnswered() throws InterruptedException {
        backend.signIn(1001);
        ReportActivity activity = openReport();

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

    @Test
    public void aPickedPictureIsUploadedShownOnThePageAndSentWithTheReport() throws Exception {
        backend.signIn(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ReportActivity activity = openReport();
        activity.findViewById(R.id.fl_add_pic).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(activity).getNextStartedActivityForResult();

        // the upload page: its album notice accepted, the picker's answer, then its confirm button
        UploadPicturesActivity uploader = Robolectric.buildActivity(UploadPicturesActivity.class, upload.intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        ImageItem photo = new ImageItem(picked.getPath(), 40, 30);
        photo.filePath = "file://" + picked.getPath();
        shadowOf(uploader).receiveResult(shadowOf(uploader).getNextStartedActivity(), Activity.RESULT_OK,
                PickerIntentHelper.makeDataIntent(Collections.singletonList(photo), false));
        uploader.findViewById(R.id.img_topbar_right).performClick();
        await(uploader::isFinishing);
        shadowOf(activity).receiveResult(upload.intent, shadowOf(uploader).getResultCode(), shadowOf(uploader).getResultIntent());

        ReportFragment page = (ReportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(1, page.picAdapter.getData().size());
        ((EditText) activity.findViewById(R.id.et_question_desc)).setText("Stolen photo");
        tap(activity.findViewById(R.id.rv_report), 1);
        activity.findViewById(R.id.tv_commit).performClick();
        await(() -> !backend.get().list("complaints").isEmpty());
        JSONObject picture = backend.get().list("complaints").get(0).getJSONArray("pictureInfo").getJSONObject(0);
        assertEquals(page.picAdapter.getData().get(0), picture.getString("name"));
        try (InputStream in = new URL(picture.getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }
}
