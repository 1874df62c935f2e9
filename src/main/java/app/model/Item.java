/*
 * Plain mutable holder of an int priority, a Comment payload and a long timestamp.
 */
package app.model;

import app.allfuture.comment.model.Comment;

public class Item {
    public int priority;
    public Comment payload;
    public long timestamp;
}
