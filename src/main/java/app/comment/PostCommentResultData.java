/*
 * Serializable value pairing a comment that was answered with a resulting comment; it is compared,
 * hashed and printed by both fields.
 */
package app.comment;

import app.allfuture.comment.model.Comment;

import app.util3.Utils;

import java.io.Serializable;
import java.util.Objects;

public final class PostCommentResultData implements Serializable {
    public final Comment target;
    public final Comment result;

    public PostCommentResultData(Comment comment, Comment result) {
        this.target = comment;
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another PostCommentResultData with
        // equal target and result matches, and two null fields count as equal.
        if (this != other) {
            if (other instanceof PostCommentResultData) {
                PostCommentResultData postCommentResultData = (PostCommentResultData)other;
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
        Comment targetComment = this.target;
        int targetHash = 0;
        if (targetComment != null) {
            targetHash = targetComment.hashCode();
        }
        // The hash is 31 times the target hash plus the result hash, with a null field counting as
        // 0: hashes 2 and 5 give 67. The sum wraps on int overflow.
        int hash = targetHash * 31;

        Comment resultComment = this.result;
        int resultHash = 0;
        if (resultComment != null) {
            resultHash = resultComment.hashCode();
        }
        return hash + resultHash;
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
