/*
 * Builds two text forms of a Comment from its list of CommentContent items. getPlainText joins
 * only the TEXT items, each followed by a newline, and passes the result through
 * StringUtils.formatText. buildCopyText starts with the author's username and a colon when user
 * info exists. It then adds TEXT items verbatim and a bracketed localized label for each IMAGE and
 * VIDEO item.
 */
package app.comment;

import com.gartanex.future.marble.R;

import app.allfuture.comment.model.Comment;
import app.richeditor.model.CommentContent;
import app.util3.Utils;
import app.allfuture.common.paging.UserInfo2;
import app.util.ResourceUtils;
import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CommentTexts {

    public static final String getPlainText(Comment commentItem) {
        Intrinsics.checkNotNullParameter(commentItem, "commentItem");
        // A comment with no content list gives an empty string, and formatText is not called.
        if (commentItem.getContent() != null) {
            StringBuilder sb = new StringBuilder();
            for (CommentContent editorItem : commentItem.getContent()) {
                if (Utils.typeEquals(editorItem, "editorItem", "TEXT")) {
                    sb.append(editorItem.getText());
                    // Every TEXT item gets a trailing newline, the last one included.
                    sb.append("\n");
                }
            }
            return StringUtils.formatText(sb.toString());
        }
        return "";
    }

    public static final String buildCopyText(Comment comment) {
        Intrinsics.checkNotNullParameter(comment, "commentItem");
        StringBuilder builder = new StringBuilder();
        UserInfo2 userInfo = comment.getUserInfo();
        // Without user info the copy text starts straight with the content, with no name and no
        // colon.
        if (userInfo != null) {

            builder.append(userInfo.getUsername());
            builder.append(":");
        }
        if (comment.getContent() != null) {

            for (CommentContent editorItem : comment.getContent()) {
                Intrinsics.checkNotNullExpressionValue(editorItem, "editorItem");
                String type = editorItem.getType();
                if (type == null) continue;
                // The hash checks followed by equals work as a string switch over TEXT, IMAGE and
                // VIDEO. Items with a null type or any other type are skipped, and no separators
                // are put between items, so two TEXT items "a" and "b" give "ab".
                int hashCode = type.hashCode();
                if (hashCode == 2571565) {
                    if (!type.equals("TEXT")) continue;
                    builder.append(editorItem.getText());
                    continue;
                }
                if (hashCode == 69775675) {
                    if (!type.equals("IMAGE")) continue;
                    builder.append(Utils.newStringBuilderChar('[')
                            .append(ResourceUtils.getString(R.string.image)).append(']').toString());
                    continue;

                }
                if (hashCode != 81665115) continue;
                if (!type.equals("VIDEO")) continue;
                builder.append(Utils.newStringBuilderChar('[')
                        .append(ResourceUtils.getString(R.string.video)).append(']').toString());
            }
        }
        return builder.toString();
    }
}
