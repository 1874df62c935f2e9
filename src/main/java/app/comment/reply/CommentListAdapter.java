/*
 * Adapter for a plain comment list. It binds each Comment through CommentBaseAdapter, passes false
 * to setGone for the nested reply list, and fills in a reply count label only when the comment has
 * replies.
 */
package app.comment.reply;

import com.gartanex.future.marble.R;

import java.util.Arrays;
import java.util.List;

import app.common.adapter.BaseViewHolder2;
import app.allfuture.comment.model.Comment;
import app.util.ResourceUtils;

public class CommentListAdapter extends CommentBaseAdapter {
    public CommentListAdapter(List<? extends Comment> data) {
        super(R.layout.allfuture_item_comment, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Comment item) {
        super.convert(helper, item);
        helper.setGone(R.id.rv_comment_comment, false);
        helper.setGone(R.id.comment_comment_count, true);
        // Clicks on the count label go to the adapter's child click handling, not to the row
        // click.
        helper.addOnClickListener(R.id.comment_comment_count);
        // Example: getReplyNum() of 3 is formatted into the all_future_comment_comment_count
        // string and shown on the label.
        if (item.getReplyNum() > 0) {
            helper.setVisible(R.id.comment_comment_count, true);
            String format = ResourceUtils.getString(R.string.all_future_comment_comment_count);
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(item.getReplyNum());
            String format2 = String.format(format, Arrays.copyOf(objArr, objArr.length));
            helper.setText(R.id.comment_comment_count, format2);
            return;
        }
        // A count of zero or less takes the false branch of setGone, undoing the true call above.
        helper.setGone(R.id.comment_comment_count, false);
    }
}
