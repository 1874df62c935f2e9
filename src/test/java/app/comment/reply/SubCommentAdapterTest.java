package app.comment.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static backend.MainLooper.await;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.comment.model.Comment;
import app.allfuture.comment.model.ReplyCommentRequest;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.UserInfo2;
import app.comment.CommentPayload;
import app.comment.CommentViewModel;
import backend.BackendRule;
import kotlin.Unit;

/** The reply rows under a comment: a reply to a reply names both people, media show as a label. */
@RunWith(RobolectricTestRunner.class)
public class SubCommentAdapterTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Comment comment(long id, int level, long userId, String name) {
        Comment comment = new Comment();
        comment.id = id;
        comment.socialId = 5001;
        comment.socialType = "circle";
        comment.commentLevel = level;
        comment.rootCommentId = 6001;
        comment.userInfo = new UserInfo2();
        comment.userInfo.id = userId;
        comment.userInfo.username = name;
        return comment;
    }

    @Test
    public void aReplyToAReplyNamesBothAndItsPicturesShowAsACount() throws InterruptedException {
        backend.signIn(1002);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CommentViewModel viewModel = new ViewModelProvider(activity).get(CommentViewModel.class);
        ImageInfo picture = new ImageInfo();
        picture.setUrl("https://img.example/gate.jpg");
        picture.setWidth(800);
        picture.setHeight(600);
        Comment answered = comment(6003, 2, 1001, "Marble Tester");
        viewModel.postComment(new CommentPayload(5001, "circle", answered, "Me too", List.of(picture), null));
        await(() -> viewModel.getNewComment().getValue() != null);

        ReplyCommentRequest thread = new ReplyCommentRequest();
        thread.setSocialId(5001);
        thread.setSocialType("circle");
        thread.setRootCommentId(6001);
        thread.setCount(20);
        viewModel.getCommentComments(thread);
        await(() -> viewModel.getCommentComments().getValue() != null);
        List<Comment> replies = viewModel.getCommentComments().getValue().replyComments;

        SubCommentAdapter adapter = new SubCommentAdapter(R.layout.all_future_item_sub_comment, new ArrayList<>(replies),
                comment(6001, 1, 2001, "Concert Fan"));
        List<Object> heard = new ArrayList<>();
        adapter.replyListener = reply -> {
            heard.add(reply);
            return Unit.INSTANCE;
        };
        adapter.moreListener = () -> {
            heard.add("more");
            return Unit.INSTANCE;
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Marble Tester\uff1aSee you at the front!", ((TextView) first.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.medias).getVisibility());
        assertEquals("Lin Yue\u56de\u590d@Marble Tester\uff1aMe too", ((TextView) second.findViewById(R.id.content)).getText().toString());
        TextView media = second.findViewById(R.id.medias);
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals("[1 images]", media.getText().toString());

        media.performClick();
        second.findViewById(R.id.root_view).performClick();
        assertEquals(2, heard.size());
        assertSame(replies.get(1), heard.get(0));
        assertEquals("more", heard.get(1));
    }
}
