package com.brimemex.future.marble.moudle.allFuture.common.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.providers.calendar.CalendarProvider2;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.adapter.diff.CommentListAdapter;
import app.adapter.diff.MultiTypeAdapter;
import app.comment.ShortCommentDialog;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/**
 * The article page from a /webSite link: the page is loaded by its id and type; the page (played here
 * through its "_diamond" bridge) hands over the title and detail data and reports it has loaded, and
 * the hot and normal comments of the post come from the backend into the page's list.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFutureH5ArticleActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static AllFutureH5ArticleActivity open(String link) {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink(link, true, SchemeHandler.FROM_OTHERS));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AllFutureH5ArticleActivity.class, started).setup().get();
    }

    private static BridgeManager page(AllFutureH5ArticleActivity activity) {
        return (BridgeManager) shadowOf(activity.webFragment.webView).getJavascriptInterface("_diamond");
    }

    /** User 1001 signed in with a completed profile, as commenting asks. */
    private void signInWithProfile() {
        backend.signIn(1001);
        UserInfo me = new UserInfo();
        me.setId(1001);
        me.setInfoEdited(true);
        UserManager.getInstance().saveUserInfo(me);
    }

    /** The circle post 5001 as the page shows it, with its comments loaded. */
    private static AllFutureH5ArticleActivity openPost() throws InterruptedException {
        AllFutureH5ArticleActivity activity = open("allfuturelocal://app/webSite?id=5001&pageType=circle");
        page(activity).emit("title", "{\"title\":\"Lantern fair\"}", null);
        page(activity).emit("getDetailData", "{\"content\":{\"id\":5001,\"likeNum\":3,\"transmitNum\":1}}", null);
        page(activity).emit("loadFinish", "{}", null);
        MainLooper.settle();
        return activity;
    }

    @Test
    public void aWebSiteLinkOpensThePostAndItsCommentsFollowTheLoadedPage() throws Exception {
        backend.signIn(1001);
        AllFutureH5ArticleActivity activity = openPost();
        String url = activity.getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("/circle?id=5001&isAnchorComment=0"));
        WebView webView = activity.webFragment.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        assertEquals("Lantern fair", activity.<com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout>findViewById(R.id.topbar).tv_mainTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("3", activity.<TextView>findViewById(R.id.tv_like_num).getText().toString());
        // The share count stays as the comment list's answer gives it.
        assertEquals("1", activity.<TextView>findViewById(R.id.tv_share_num).getText().toString());
        // The liked comment is the hot one; both top-level comments are listed, the reply is not.
        assertEquals(1, activity.getHotComments().size());
        assertEquals(6001L, activity.getHotComments().get(0).getId());
        assertEquals(2, activity.getNormalComments().size());
        assertEquals("3", activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString());
        // The page, its hot comments and all comments stand in the page's list.
        RecyclerView list = activity.findViewById(R.id.content_rec);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** Taps the first comment of the normal list, which opens the reply box to it. */
    private static ShortCommentDialog replyToFirstNormalComment(AllFutureH5ArticleActivity activity) throws InterruptedException {
        RecyclerView normal = activity.getNormalCommentAdapter().findView(R.id.rv_comments);
        normal.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        normal.layout(0, 0, 1080, normal.getMeasuredHeight());

        // The newest comment (6002) comes first in the normal list; the hot list holds only 6001.
        int[] text = new int[2];
        int[] list = new int[2];
        normal.getChildAt(0).findViewById(R.id.cardContentView).getLocationOnScreen(text);
        normal.getLocationOnScreen(list);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent tap = MotionEvent.obtain(0, 0, action, text[0] + 5, text[1] + 5, 0);
            tap.offsetLocation(-list[0], -list[1]);
            normal.dispatchTouchEvent(tap);
        }

        MainLooper.await(() -> activity.getSupportFragmentManager().findFragmentByTag("shortCommentDialog") != null);
        return (ShortCommentDialog) activity.getSupportFragmentManager().findFragmentByTag("shortCommentDialog");
    }

    @Test
    public void aTapOnANormalCommentOpensTheReplyToThatComment() throws Exception {
        signInWithProfile();
        ShortCommentDialog reply = replyToFirstNormalComment(openPost());
        assertEquals(6002L, ShortCommentDialog.getTargetComment(reply).getId());
    }

    @Test
    public void aReplyCountsOnTheReopenedPageAsOnThePost() throws Exception {
        signInWithProfile();
        AllFutureH5ArticleActivity activity = openPost();
        ShortCommentDialog reply = replyToFirstNormalComment(activity);
        reply.requireView().<EditText>findViewById(R.id.et_input).setText("East gate, 7 pm");
        reply.requireView().findViewById(R.id.btn_post).performClick();
        MainLooper.await(() -> "4".equals(activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString()));
        assertEquals("4", activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString());

        String reopened = openPost().<TextView>findViewById(R.id.tv_comment_num).getText().toString();
        assertEquals(String.valueOf(backend.get().find("socialPosts", "id", 5001).getIntValue("commentNum")), reopened);
        assertEquals("4", reopened);
    }

    @Test
    public void aCommentPostedOnThePageRaisesItsCount() throws Exception {
        signInWithProfile();
        AllFutureH5ArticleActivity activity = openPost();
        activity.getNormalCommentAdapter().findView(R.id.comment_bar).performClick();
        MainLooper.await(() -> activity.getSupportFragmentManager().findFragmentByTag("shortCommentDialog") != null);
        ShortCommentDialog box = (ShortCommentDialog) activity.getSupportFragmentManager().findFragmentByTag("shortCommentDialog");
        box.requireView().<EditText>findViewById(R.id.et_input).setText("Count me in");
        box.requireView().findViewById(R.id.btn_post).performClick();
        MainLooper.await(() -> "4".equals(activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString()));

        assertEquals("4", activity.<TextView>findViewById(R.id.tv_comment_num).getText().toString());
        assertEquals("(4)", activity.getNormalCommentAdapter().<TextView>findView(R.id.comment_count).getText().toString());
    }

    @Test
    public void remindMeOnAnActivityPageSavesTheReminderAndWritesItToTheCalendar() throws Exception {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        backend.signIn(1001);
        AllFutureH5ArticleActivity activity = open("allfuturelocal://app/webSite?id=4002&pageType=activity");
        // The page hands over the feed's "Jazz night" with its default alert a day before (code 3).
        page(activity).emit("getDetailData", "{\"content\":{\"id\":4002,\"title\":\"Jazz night\",\"channelCode\":\"show\",\"defaultRemindTimes\":[3],"
                + "\"activityTime\":{\"startTime\":\"2027-03-10 20:00:00\",\"endTime\":\"2027-03-10 22:00:00\",\"accuracy\":\"MINUTE\"}}}", null);
        MainLooper.await(() -> activity.getActivityItem() != null);

        activity.findViewById(R.id.remind_area).performClick();
        MainLooper.await(() -> events() > 0);

        assertEquals(List.of(3), backend.get().find("reminds", "activityId", 4002L).getJSONArray("timeCode").toJavaList(Integer.class));
        assertEquals(1, events());
    }

    @Test
    public void onAPageWithAHeaderTheHotCommentsFollowTheArticle() throws Exception {
        backend.get().insert("feedItems", JSON.parseObject("{id: 4200, title: 'Star quest', templateChannelCode: 'game', headerTitle: 'Star quest', enName: 'Star Quest'}"));
        backend.get().insert("comments", JSON.parseObject("{id: 6100, socialId: 4200, socialType: 'activity', commentLevel: 1, rootCommentId: 6100,"
                + " content: [{type: 'TEXT', style: 'CONTENT', text: 'Count me in'}], userInfo: {id: 2001, username: 'Concert Fan', avatar: ''},"
                + " likeNum: 2, replyNum: 0, canDelete: false, createTime: '2024-05-01 11:00:00'}"));
        AllFutureH5ArticleActivity activity = open("allfuturelocal://app/webSite?id=4200&pageType=activity&channelType=game");
        page(activity).emit("loadFinish", "{}", null);
        MainLooper.await(() -> activity.getCommentData() != null);

        // The header, the article, then the hot comments.
        MultiTypeAdapter list = (MultiTypeAdapter) activity.<RecyclerView>findViewById(R.id.content_rec).getAdapter();
        assertEquals(activity.getString(R.string.all_future_hot_comments),
                ((CommentListAdapter) list.items.get(2)).<TextView>findView(R.id.type_title).getText().toString());
    }

    private static int events() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
