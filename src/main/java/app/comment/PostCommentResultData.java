package app.comment;

import app.allfuture.comment.model.Comment;

import app.util3.Utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Pairs the target comment with the result comment. Equality and hashing use both fields and treat
 * null safely.
 */
public final class PostCommentResultData implements Serializable {
    public final Comment target;
    public final Comment result;

    public PostCommentResultData(Comment comment, Comment result) {
        this.target = comment;
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PostCommentResultData) {
                PostCommentResultData postCommentResultData = (PostCommentResultData)obj;
                // Equal only when both target and result match, a null matching only null.
                if (Objects.equals(this.target, postCommentResultData.target) && Objects.equals(this.result, postCommentResultData.result)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Comment comment = this.target;
        int i = 0;
        if (comment != null) {
            i = comment.hashCode();
        }
        // hash = 31 * hash(target) + hash(result), a null field counting as 0. For example, 31 * 2
        // + 5 = 67.
        int i2 = i * 31;

        Comment comment2 = this.result;
        int i3 = 0;
        if (comment2 != null) {
            i3 = comment2.hashCode();
        }
        return i2 + i3;
    }

    @Override
    public String toString() {
        StringBuilder sb = Utils.newStringBuilder("PostCommentResultData(target=");
        sb.append(this.target);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(")");
        return sb.toString();
    }
}
