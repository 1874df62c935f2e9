/*
 * Declares the comment actions a caller can request: post, reply and edit, each given a social id,
 * type, title and comment, plus posting text with image Uris.
 */
package app.comment;

import android.net.Uri;

import app.allfuture.comment.model.Comment;

import java.util.List;

public interface CommentSubmitter {
	void postComment(long socialId, String socialType, String title, Comment comment);

	void postReply(long socialId, String socialType, String title, Comment comment);

	void editComment(long socialId, String socialType, String title, Comment comment);

	void postCommentWithMedia(long socialId, String socialType, String title, String text, List<? extends Uri> imagePaths, Comment target);
}
