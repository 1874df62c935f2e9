package com.brimemex.future.marble.moudle.allFuture.common.comment;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.report.ReportActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.comment.CommentDetailFragment;
import app.common.adapter.BaseQuickAdapter;
import app.mine.UserManager;
import backend.BackendRule;

/** The comment thread (link /commentDetail): the root and its replies; the long-press menu copies, deletes an own reply, reports another's comment; a like counts for the comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private CommentDetailActivity activity;
    private CommentDetailFragment thread;

    @Before
    public void openTheThreadByItsLink() throws InterruptedException {
        backend.signIn(1001);
        UserInfo me = new UserInfo();
        me.setId(1001);
        me.setUserName("Marble Tester");
        me.setInfoEdited(true);
        UserManager.getInstance().saveUserInfo(me);
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/commentDetail?commentId=6001&socialId=5001&socialType=circle", true, SchemeHandler.FROM_OTHERS));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        thread = (CommentDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        await(() -> thread.commentReplys != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    /** A long press on row 0's comment text (the root card's, or the replies' list), then the menu's item of that label tapped. */
    private void longPressAndPick(boolean reply, int label) {
        RecyclerView list = (reply ? thread.commentCommentAdapter : thread.commentAdapter).findView(R.id.rv_comments);
        View content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardContentView);
        thread.itemTouchListener.onItemChildLongClick((BaseQuickAdapter<?, ?>) list.getAdapter(), content, 0);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(menu, activity.getString(label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theAuthorDeletesHisReplyFromTheThread() throws InterruptedException {
        assertEquals(6001, thread.getCommentRoot().getId());
        assertEquals("\u56de\u590dConcert Fan", ((TextView) activity.findViewById(R.id.btn_comment)).getText().toString());
        assertEquals(1, thread.commentReplys.size());

        longPressAndPick(true, R.string.delete);
        DialogFragment confirm = (DialogFragment) thread.getChildFragmentManager().findFragmentByTag("deleteDialog");
        confirm.requireView().findViewById(R.id.btn_confirm).performClick();
        await(() -> thread.commentReplys.isEmpty());

        assertTrue(thread.commentReplys.isEmpty());
        assertNull(backend.get().find("comments", "id", 6003));
        assertEquals(0, backend.get().find("comments", "id", 6001).getIntValue("replyNum"));
    }

    @Test
    public void anotherUsersCommentCanBeCopiedAndReported() {
        longPressAndPick(false, R.string.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("I will be there with two friends.", clipboard.getText().toString());
        assertEquals(activity.getString(R.string.copySuccess), ShadowToast.getTextOfLatestToast());

        longPressAndPick(false, R.string.report_report);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(6001L, report.getLongExtra("intent_param_2", 0));
    }

    @Test
    public void likingTheRootRaisesItsCountAndTheNextReadShowsItLiked() throws InterruptedException {
        RecyclerView card = thread.commentAdapter.findView(R.id.rv_comments);
        TextView like = card.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_like);
        assertFalse(thread.getCommentRoot().isLike());
        assertEquals("2", like.getText().toString());

        thread.itemTouchListener.onItemChildClick((BaseQuickAdapter<?, ?>) card.getAdapter(), like, 0);
        await(() -> backend.get().find("comments", "id", 6001).getIntValue("likeNum") == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) card.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_like)).getText().toString());
        assertEquals(3, backend.get().find("socialPosts", "id", 5001).getIntValue("likeNum"));

        openTheThreadByItsLink();
        assertTrue(thread.getCommentRoot().isLike());
        assertEquals(3, thread.getCommentRoot().getLikeNum());
    }
}
