package com.brimemex.future.marble.moudle.allFuture.common.comment;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.List;

import app.comment.PostCommentResultData;
import app.tag.CommonTag;
import backend.BackendRule;

/** The composer: a comment typed in is posted and handed back; a circle post without a circle is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static PostCommentActivity open(boolean post) {
        return open(post, null);
    }

    private static PostCommentActivity open(boolean post, CommonTag circle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class);
        intent.putExtra("intent_param_1", 5001L);
        intent.putExtra("intent_param_2", "circle");
        intent.putExtra("intent_param_7", circle);
        intent.putExtra("intent_param_8", post);
        PostCommentActivity activity = Robolectric.buildActivity(PostCommentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aCommentTypedInIsPostedAndHandedBack() throws InterruptedException {
        backend.signIn(1001);
        int before = backend.get().list("comments").size();
        PostCommentActivity activity = open(false);
        ((EditText) activity.findViewById(R.id.et_input)).setText("  Front row was worth it  ");
        activity.findViewById(R.id.btn_post).performClick();
        await(activity::isFinishing);

        List<JSONObject> comments = backend.get().list("comments");
        assertEquals(before + 1, comments.size());
        assertTrue(comments.toString(), comments.toString().contains("Front row was worth it"));
        assertEquals(1, shadowOf(activity).getResultCode());
        PostCommentResultData result = (PostCommentResultData) shadowOf(activity).getResultIntent().getSerializableExtra("result_data");
        assertEquals(5001, result.result.socialId);
    }

    @Test
    public void aCirclePostGoesToItsCircleAndTheFeeds() throws InterruptedException {
        backend.signIn(1001);
        CommonTag circle = new CommonTag();
        circle.id = 301;
        circle.name = "Lantern lovers";
        PostCommentActivity activity = open(true, circle);
        ((EditText) activity.findViewById(R.id.et_title_input)).setText("Lantern fair");
        ((EditText) activity.findViewById(R.id.et_input)).setText("Lanterns on the river from seven");
        activity.findViewById(R.id.btn_post).performClick();
        await(activity::isFinishing);

        JSONObject post = backend.get().list("socialPosts").get(0);
        assertEquals("Lantern fair", post.getString("title"));
        assertEquals("Lanterns on the river from seven", post.getString("summary"));
        assertEquals(301, post.getJSONArray("circles").getJSONObject(0).getIntValue("id"));
        assertTrue(post.getJSONArray("feeds").contains("circle"));
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCirclePostWithoutACircleIsRefused() {
        backend.signIn(1001);
        int before = backend.get().list("socialPosts").size();
        PostCommentActivity activity = open(true);
        ((EditText) activity.findViewById(R.id.et_input)).setText("Lantern fair tonight");
        activity.findViewById(R.id.btn_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pick at least one circle", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, backend.get().list("socialPosts").size());
    }
}
