/*
 * Adapter for comments shown inside a card. It binds each Comment through CommentBaseAdapter's
 * convert, then passes false to setGone for the nested reply list and the reply count, and removes
 * the line limit on the card content.
 */
package app.comment.reply;

import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView;

import java.util.List;

import app.common.adapter.BaseViewHolder2;
import app.allfuture.comment.model.Comment;

public final class CardCommentAdapter extends CommentBaseAdapter {
    public CardCommentAdapter(List<? extends Comment> data) {
        super(R.layout.allfuture_item_comment, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Comment item) {
        // The base binding runs first, so the calls below override what it set for these views.
        super.convert(helper, item);
        helper.setGone(R.id.rv_comment_comment, false);
        helper.setGone(R.id.comment_comment_count, false);
        TextView content = (CardContentView) helper.getView(R.id.cardContentView);
        // Integer.MAX_VALUE as the limit lets the content show every line.
        content.setMaxLines(Integer.MAX_VALUE);
    }
}
