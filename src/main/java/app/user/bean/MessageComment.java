package app.user.bean;

/** A comment quoted in a notice (the other user's, or one's own): a CommentInfo. */
public class MessageComment extends CommentInfo {
}
