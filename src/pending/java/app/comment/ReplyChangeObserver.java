package app.comment;

import app.allfuture.comment.model.Comment;
import app.model.Item;

import java.util.ArrayList;

/**
 * Reacts to a deleted comment id. Kind 0 removes a matching reply (or leaves the page when the root
 * comment is gone); kind 1 only handles the root comment.
 */
public final class ReplyChangeObserver<T> implements x0.o.w {
    /**
     * 0 for deleted comment ids, 1 for deleted circle ids; any other value throws in onChanged.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int observerKind = kind;
        if (observerKind != 0) {
            if (observerKind != 1) {
                throw null;
            }
            // Kind 1 acts only when the id equals the root's id: it posts a type 2 delete event,
            // then leaves the page.
            Long id = (Long) value;
            Comment commentRoot = CommentDetailFragment.access$getCommentRoot((CommentDetailFragment) target);
            if (commentRoot != null) {
                long rootId = commentRoot.getId();
                if (id != null && rootId == id.longValue()) {
                    i1.a.a.c eventBus = i1.a.a.c.b();
                    Item deleteEvent = new Item();
                    deleteEvent.type = 2;
                    p0.y.c.j.c(commentRoot);
                    deleteEvent.rootId = commentRoot.getId();
                    deleteEvent.comment = commentRoot;
                    eventBus.f(deleteEvent);
                    ((CommentDetailFragment) target)._mActivity.onBackPressed();
                }
            }
            return;
        }
        // Kind 0 leaves the page when the root itself is deleted; otherwise it removes the
        // matching reply.
        Long id = (Long) value;
        Comment commentRoot = CommentDetailFragment.access$getCommentRoot((CommentDetailFragment) target);
        if (commentRoot != null) {
            long rootId = commentRoot.getId();
            if (id == null || rootId != id.longValue()) {
                int removedIndex = -1;
                Iterable replys = ((CommentDetailFragment) target).getCommentReplys();
                if (replys != null) {
                    ArrayList results = new ArrayList<>(d.y.a.a.L(replys, 10));
                    int position = 0;
                    // The scan runs to the end, so with duplicate ids the last matching index
                    // wins.
                    for (Object reply : replys) {
                        int nextPosition = position + 1;
                        if (position < 0) {
                            d.y.a.a.b4();
                            throw null;
                        }
                        long replyId = ((Comment) reply).getId();
                        if (id != null && replyId == id.longValue()) {
                            removedIndex = position;
                        }
                        results.add(p0.r.a);
                        position = nextPosition;
                    }
                }
                // A negative index means no reply matched; nothing changes.
                if (removedIndex >= 0) {
                    i1.a.a.c eventBus = i1.a.a.c.b();
                    Item deleteEvent = new Item();
                    deleteEvent.type = 2;
                    Comment currentRoot = ((CommentDetailFragment) target).getCommentRoot();
                    p0.y.c.j.c(currentRoot);
                    deleteEvent.rootId = currentRoot.getId();
                    // The reply is read for the event before it is removed from the list.
                    deleteEvent.comment = ((CommentDetailFragment) target).getCommentReplys().get(removedIndex);
                    eventBus.f(deleteEvent);
                    ((CommentDetailFragment) target).getCommentReplys().remove(removedIndex);
                    ((CommentDetailFragment) target).getCommentReplyAdapter().notifyItemRemoved(removedIndex);
                }
            } else {
                ((CommentDetailFragment) target)._mActivity.onBackPressed();
                i1.a.a.c eventBus = i1.a.a.c.b();
                Item deleteEvent = new Item();
                deleteEvent.type = 2;
                // Here id equals the root's id.
                deleteEvent.rootId = id;
                deleteEvent.comment = ((CommentDetailFragment) target).getCommentRoot();
                eventBus.f(deleteEvent);
            }
        }
    }

    public ReplyChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
