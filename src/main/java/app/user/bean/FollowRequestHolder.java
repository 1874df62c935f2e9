/*
 * Wraps one AttentionRelation, given at construction, in a public mutable field.
 */
package app.user.bean;

public class FollowRequestHolder {

    public FollowRequestHolder(AttentionRelation saveUserFollowingRequest) {
        this.saveUserFollowingRequest = saveUserFollowingRequest;
    }

    public AttentionRelation saveUserFollowingRequest;
}
