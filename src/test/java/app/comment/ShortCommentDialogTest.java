package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.MainLooper.await;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.ReplyCommentRequest;
import app.allfuture.common.paging.UserInfo2;
import backend.BackendRule;

/** The quick reply box: text in, the reply posted through the comment view model, the thread shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShortCommentDialogTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final List<String> opened = new ArrayList<>();
    private SupportActivity activity;
    private CommentViewModel viewModel;

    /** The submitter as the comment thread wires it: posting goes through its view model. */
    private final CommentSubmitter submitter = new CommentSubmitter() {
        @Override
        public void postComment(long socialId, String socialType, String title, Comment comment) {
            opened.add("expand");
        }

        @Override
        public void postReply(long socialId, String socialType, String title, Comment comment) {
            opened.add("video");
        }

        @Override
        public void editComment(long socialId, String socialType, String title, Comment comment) {
            opened.add("image");
        }

        @Override
        public void postCommentWithMedia(long socialId, String socialType, String title, String text, List<? extends Uri> imagePaths, Comment target) {
            viewModel.postComment(new CommentPayload(socialId, socialType, target, text, null, null, 48));
        }
    };

    private ShortCommentDialog open(Comment target) {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        viewModel = new ViewModelProvider(activity).get(CommentViewModel.class);
        ShortCommentDialog dialog = ShortCommentDialog.Companion.create(5001, "circle", target, submitter);
        dialog.show(activity.getSupportFragmentManager(), "shortComment");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static Comment rootComment() {
        Comment root = new Comment();
        root.id = 6001;
        root.socialId = 5001;
        root.socialType = "circle";
        root.commentLevel = 1;
        root.rootCommentId = 6001;
        root.userInfo = new UserInfo2();
        root.userInfo.id = 2001;
        root.userInfo.username = "Concert Fan";
        return root;
    }

    @Test
    public void aReplyTypedInTheBoxIsPostedAndShowsInTheThread() throws InterruptedException {
        backend.signIn(1001);
        ShortCommentDialog dialog = open(rootComment());
        EditText input = dialog.requireView().findViewById(R.id.et_input);
        TextView post = dialog.requireView().findViewById(R.id.btn_post);
        assertEquals("\u56de\u590dConcert Fan", input.getHint().toString());
        assertFalse(post.isEnabled());

        input.setText("  See you at the gate  ");
        assertTrue(post.isEnabled());
        post.performClick();
        await(() -> viewModel.getNewComment().getValue() != null);

        Comment reply = viewModel.getNewComment().getValue().result;
        assertEquals("See you at the gate", CommentTexts.getPlainText(reply));
        assertEquals(2, reply.commentLevel);
        assertEquals(6001, reply.rootCommentId);

        ReplyCommentRequest thread = new ReplyCommentRequest();
        thread.setSocialId(5001);
        thread.setSocialType("circle");
        thread.setRootCommentId(6001);
        thread.setCount(20);
        viewModel.getCommentComments(thread);
        await(() -> viewModel.getCommentComments().getValue() != null);
        List<String> texts = new ArrayList<>();
        for (Comment comment : viewModel.getCommentComments().getValue().replyComments) {
            texts.add(CommentTexts.getPlainText(comment));
        }
        assertTrue(texts.toString(), texts.contains("See you at the gate"));
        assertEquals(2, backend.get().find("comments", "id", 6001).getIntValue("replyNum"));
    }

    @Test
    public void textOverTheLimitIsCountedBelowZeroAndCannotBePosted() {
        ShortCommentDialog dialog = open(null);
        EditText input = dialog.requireView().findViewById(R.id.et_input);
        TextView post = dialog.requireView().findViewById(R.id.btn_post);
        TextView overflow = dialog.requireView().findViewById(R.id.content_overflow_hint);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3512; i++) {
            text.append('a');
        }
        input.setText(text);
        assertEquals(View.VISIBLE, overflow.getVisibility());
        assertEquals("-12", overflow.getText().toString());
        assertFalse(post.isEnabled());

        input.setText(text.substring(0, 3500));
        assertEquals(View.GONE, overflow.getVisibility());
        assertTrue(post.isEnabled());
    }

    @Test
    public void theMediaButtonsOpenTheComposerAndCloseTheBox() {
        ShortCommentDialog dialog = open(null);
        dialog.requireView().findViewById(R.id.btn_select_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("image"), opened);
        assertFalse(dialog.isAdded());
    }
}
