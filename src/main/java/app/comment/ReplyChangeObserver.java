/*
 * Keeps the detail fragment's reply list and other screens in step when a deleted-comment id
 * arrives from its view model. Each removal posts an EventBus Item with priority 2, the root id in
 * timestamp and the deleted comment as payload, the deletion counterpart of the priority 1 event
 * from onReplyAdded. Nothing happens while the fragment has no root comment.
 */
package app.comment;

import app.allfuture.comment.model.Comment;
import app.model.Item;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;

import app.collection.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Reacts to a deleted comment id. Kind 0 removes a matching reply (or leaves the page when the root
 * comment is gone); kind 1 only handles the root comment.
 */
public final class ReplyChangeObserver<T> implements Observer {
    /**
     * Either 0 or 1; any other value makes onChanged throw NullPointerException.
     */
    public final int kind;
    /**
     * The CommentDetailFragment being updated, cast on each call.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int observerKind = kind;
        if (observerKind != 0) {
            if (observerKind != 1) {
                throw null;
            }
            Long id = (Long) value;
            Comment commentRoot = CommentDetailFragment.access$getCommentRoot((CommentDetailFragment) target);
            if (commentRoot != null) {
                long rootId = commentRoot.getId();
                // A null id never matches the root.
                if (id != null && rootId == id.longValue()) {
                    // Here the deletion event is posted before leaving the page, whereas the kind
                    // 0 root path below leaves first and posts afterwards.
                    EventBus eventBus = EventBus.getDefault();
                    Item deleteEvent = new Item();
                    deleteEvent.priority = 2;
                    Intrinsics.checkNotNull(commentRoot);
                    deleteEvent.timestamp = commentRoot.getId();
                    deleteEvent.payload = commentRoot;
                    eventBus.post(deleteEvent);
                    ((CommentDetailFragment) target)._mActivity.onBackPressed();
                }
            }
            return;
        }
        Long id = (Long) value;
        Comment commentRoot = CommentDetailFragment.access$getCommentRoot((CommentDetailFragment) target);
        if (commentRoot != null) {
            long rootId = commentRoot.getId();
            // Any id other than the root's, including null, is looked up among the replies.
            if (id == null || rootId != id.longValue()) {
                int removedIndex = -1;
                Iterable replys = ((CommentDetailFragment) target).getCommentReplys();
                if (replys != null) {
                    ArrayList results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(replys, 10));
                    int position = 0;
                    // Scans every reply. When several share the id, removedIndex ends on the last
                    // of them; example, replies with ids 7, 9, 9 and id 9 give removedIndex 2.
                    for (Object reply : replys) {
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        long replyId = ((Comment) reply).getId();
                        if (id != null && replyId == id.longValue()) {
                            removedIndex = position;
                        }
                        results.add(Unit.INSTANCE);
                        position = nextPosition;
                    }
                }
                // The event is built from the reply before it is removed, then the list and the
                // adapter drop the same index so positions stay aligned.
                if (removedIndex >= 0) {
                    EventBus eventBus = EventBus.getDefault();
                    Item deleteEvent = new Item();
                    deleteEvent.priority = 2;
                    Comment currentRoot = ((CommentDetailFragment) target).getCommentRoot();
                    Intrinsics.checkNotNull(currentRoot);
                    deleteEvent.timestamp = currentRoot.getId();
                    deleteEvent.payload = ((CommentDetailFragment) target).getCommentReplys().get(removedIndex);
                    eventBus.post(deleteEvent);
                    ((CommentDetailFragment) target).getCommentReplys().remove(removedIndex);
                    ((CommentDetailFragment) target).getCommentReplyAdapter().notifyItemRemoved(removedIndex);
                }
            } else {
                ((CommentDetailFragment) target)._mActivity.onBackPressed();
                // The root was deleted: the page is left and the root is reported, with the
                // deleted id as timestamp.
                EventBus eventBus = EventBus.getDefault();
                Item deleteEvent = new Item();
                deleteEvent.priority = 2;
                deleteEvent.timestamp = id;
                deleteEvent.payload = ((CommentDetailFragment) target).getCommentRoot();
                eventBus.post(deleteEvent);
            }
        }
    }

    /**
     * The fragment registers kind 0 for deleted comment ids and kind 1 for deleted circle ids.
     */
    public ReplyChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
