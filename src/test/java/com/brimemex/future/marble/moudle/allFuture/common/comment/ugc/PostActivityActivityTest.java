package com.brimemex.future.marble.moudle.allFuture.common.comment.ugc;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import com.brimemex.future.marble.moudle.allFuture.common.activity.EditPerformanceDetailActivity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;

import allfuture.profile.dialog.DateTimePickerDialog;
import app.activity.publish.ActivityEditFragment;
import app.activity.publish.PostSuccessFragment;
import app.allfuture.common.paging.ImageInfo;
import app.base.fragment.ActivityHost;
import app.tag.CommonTag;
import backend.BackendRule;
import imagepicker.model.ImageItem;

/** The event form: its checks in order, then the post reaches "my activities" and the success page follows; the preview opens the draft's detail page; a saved draft comes back; the detail is written in its rich editor, its pictures uploaded on post. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the form as a channel page does, with its channel preselected. */
    private static PostActivityActivity open() {
        Context app = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        CommonTag channel = new CommonTag();
        channel.id = 301;
        channel.name = "Lantern lovers";
        PostActivityActivity.actionStart(new ActivityHost() {
            public Context getContext() { return app; }
            public void startActivity(Intent intent) { app.startActivity(intent); }
            public void startActivityForResult(Intent intent, int i) { app.startActivity(intent); }
        }, null, channel, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PostActivityActivity activity = Robolectric.buildActivity(PostActivityActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ActivityEditFragment form(PostActivityActivity activity) {
        return (ActivityEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void pickTime(PostActivityActivity activity, int id, String tag, int day) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DateTimePickerDialog picker = (DateTimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        picker.callback.onConfirm2(2030, 5, day, 19, 0);
    }

    /** Fills in what the form needs before a preview or a post: a cover, a title, its times, online. */
    private static void fillIn(PostActivityActivity activity) {
        ImageInfo cover = new ImageInfo();
        cover.setUrl("https://img.sample-portal.example/cover/stage.jpg");
        cover.setWidth(600);
        cover.setHeight(800);
        Bundle picked = new Bundle();
        picked.putSerializable("result_img", cover);
        form(activity).onFragmentResult(2000, 1, picked);
        ((EditText) activity.findViewById(R.id.et_title)).setText("Lantern fair");
        pickTime(activity, R.id.start_time, "start_time_picker", 2);
        pickTime(activity, R.id.end_time, "end_time_picker", 3);
        activity.findViewById(R.id.option_online).performClick();
    }

    private static String tapPost(PostActivityActivity activity) {
        activity.findViewById(R.id.btn_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anEventIsCheckedThenPostedAndTheSuccessPageFollows() throws InterruptedException {
        backend.signIn(1001);
        PostActivityActivity activity = open();
        assertEquals("Add a cover", tapPost(activity));

        ImageInfo cover = new ImageInfo();
        cover.setUrl("https://img.sample-portal.example/cover/stage.jpg");
        Bundle picked = new Bundle();
        picked.putSerializable("result_img", cover);
        form(activity).onFragmentResult(2000, 1, picked);
        assertEquals("Enter a title", tapPost(activity));

        ((EditText) activity.findViewById(R.id.et_title)).setText("  Lantern fair  ");
        assertEquals("Pick the start time", tapPost(activity));
        pickTime(activity, R.id.start_time, "start_time_picker", 2);
        pickTime(activity, R.id.end_time, "end_time_picker", 1);
        assertEquals(activity.getString(R.string.error_endtime), tapPost(activity));
        pickTime(activity, R.id.end_time, "end_time_picker", 3);
        activity.findViewById(R.id.option_offline).performClick();
        assertEquals("Pick the address", tapPost(activity));

        activity.findViewById(R.id.option_online).performClick();
        int before = backend.get().list("publishedActivities").size();
        tapPost(activity);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PostSuccessFragment);

        List<JSONObject> mine = backend.get().list("publishedActivities");
        assertEquals(before + 1, mine.size());
        JSONObject saved = mine.get(mine.size() - 1);
        assertEquals("Lantern fair", saved.getString("name"));
        assertEquals(1001, saved.getLongValue("userId"));
        assertEquals(cover.getUrl(), saved.getString("coverUrl"));
        assertEquals("2030-05-02 19:00:00", saved.getJSONObject("time").getString("startTime"));
        assertEquals(301, saved.getJSONArray("templateChannelIds").getIntValue(0));
        assertEquals(true, saved.getBooleanValue("isOnline"));
    }

    @Test
    public void thePreviewOpensTheDraftDetailPageWithTheFormsContent() throws Exception {
        backend.signIn(1001);
        PostActivityActivity activity = open();
        activity.findViewById(R.id.btn_preview).performClick();
        assertEquals("Add a cover", ShadowToast.getTextOfLatestToast());

        fillIn(activity);
        activity.findViewById(R.id.btn_preview).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllFutureH5Activity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url").endsWith("/detail?type=concert&auditStatus=DRAFT"));
        JSONObject content = JSONObject.parseObject(URLDecoder.decode(
                JSONObject.parseObject(preview.getStringExtra("intent_param_1")).getString("content"), "UTF-8"));
        assertEquals("Lantern fair", content.getString("title"));
        assertEquals("https://img.sample-portal.example/cover/stage.jpg", content.getJSONArray("coverMedias").getJSONObject(0).getJSONObject("image").getString("url"));
        assertEquals(301, content.getJSONArray("relatedCommonTag").getJSONObject(0).getIntValue("id"));
        assertEquals(0, backend.get().list("publishedActivities").stream().filter(a -> "Lantern fair".equals(a.getString("name"))).count());
    }

    @Test
    public void aSavedDraftComesBackWithItsChannelOnceWhenTheFormOpensAgain() {
        PostActivityActivity first = open();
        ((EditText) first.findViewById(R.id.et_title)).setText("Lantern fair");
        first.findViewById(R.id.btn_save_draft).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        PostActivityActivity second = open();
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                form(second).getChildFragmentManager().findFragmentByTag("draft_dialog");
        offer.requireView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lantern fair", ((EditText) second.findViewById(R.id.et_title)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) second.findViewById(R.id.channel_selected)).getChildCount());
    }

    @Test
    public void theDetailIsWrittenInTheRichEditorAndComesBackToTheForm() {
        PostActivityActivity activity = open();
        activity.findViewById(R.id.editor_mask).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditPerformanceDetailActivity.class.getName(), asked.intent.getComponent().getClassName());

        EditPerformanceDetailActivity editor = Robolectric.buildActivity(EditPerformanceDetailActivity.class, asked.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.editor_panel).findViewById(R.id.rich_view)).setText("Lanterns along the river");
        editor.topbar.tv_right.performClick();
        assertTrue(editor.isFinishing());

        shadowOf(activity).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Lanterns along the river", form(activity).editorData.list.get(0).source);
    }

    /** Writes a line and two pictures from the device into the rich editor and brings them back to the form. */
    private static void writeDetailWithPictures(PostActivityActivity activity) throws Exception {
        activity.findViewById(R.id.editor_mask).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        EditPerformanceDetailActivity editor = Robolectric.buildActivity(EditPerformanceDetailActivity.class, asked.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.editor_panel).findViewById(R.id.rich_view)).setText("Lanterns along the river");
        ArrayList<ImageItem> pictures = new ArrayList<>();
        for (String name : new String[] {"river.png", "stage.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(new ImageItem(file.getPath(), 300, 200));
        }
        editor.onActivityResult(1001, android.app.Activity.RESULT_OK, new Intent().putExtra("photo_list", pictures));
        shadowOf(Looper.getMainLooper()).idle();
        editor.topbar.tv_right.performClick();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDetailsPicturesShowInTheEditorAndTheFormAndAreUploadedOnPost() throws Exception {
        backend.signIn(1001);
        PostActivityActivity activity = open();
        writeDetailWithPictures(activity);
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_editor)).getChildCount());

        fillIn(activity);
        tapPost(activity);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PostSuccessFragment);

        List<JSONObject> mine = backend.get().list("publishedActivities");
        com.alibaba.fastjson.JSONArray detail = mine.get(mine.size() - 1).getJSONArray("detail");
        List<JSONObject> uploads = backend.get().list("uploads");
        assertEquals(2, uploads.size());
        assertEquals("TEXT", detail.getJSONObject(0).getString("type"));
        for (int i = 1; i <= 2; i++) {
            assertEquals("IMAGE", detail.getJSONObject(i).getString("type"));
            assertTrue(detail.getJSONObject(i).getString("url").contains("/files/" + uploads.get(i - 1).get("id") + "/"));
        }
    }

    @Test
    public void picturesUploadedForAPreviewAreNotUploadedAgainOnPost() throws Exception {
        backend.signIn(1001);
        PostActivityActivity activity = open();
        writeDetailWithPictures(activity);
        fillIn(activity);
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the editor's
        activity.findViewById(R.id.btn_preview).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AllFutureH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, backend.get().list("uploads").size());

        tapPost(activity);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof PostSuccessFragment);
        List<JSONObject> uploads = backend.get().list("uploads");
        assertEquals(2, uploads.size());
        List<JSONObject> mine = backend.get().list("publishedActivities");
        com.alibaba.fastjson.JSONArray detail = mine.get(mine.size() - 1).getJSONArray("detail");
        for (int i = 1; i <= 2; i++) {
            assertTrue(detail.getJSONObject(i).getString("url").contains("/files/" + uploads.get(i - 1).get("id") + "/"));
        }
    }
}
