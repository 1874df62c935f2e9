/*
 * Describes one social event as plain fields: who acted, toward which user, on which target, and
 * what kind of action it was. The five constants give the action strings COMMENT, FAVOR, GUESS,
 * LIKE and TRANSMIT, but setAction accepts any string, so code that compares actions must match
 * these exact upper-case values.
 */
package app.allfuture.common.paging;

public class SocialAction {
    /**
     * Compare the action field with equals, since a string read from elsewhere need not be the
     * same object as these constants.
     */
    public static final String ACTION_COMMENT = "COMMENT";
    public static final String ACTION_FAVOR = "FAVOR";
    public static final String ACTION_GUESS = "GUESS";
    public static final String ACTION_LIKE = "LIKE";
    public static final String ACTION_TRANSMIT = "TRANSMIT";

    public String action;//  T	String  评论/点赞
    /**
     * Carries a direction, not an amount, so each event moves the related count by exactly one.
     */
    public boolean operation;//  T	Boolean  true：增加一个  false：减少一个
    public long socialId;//  T	Long  社交SocialId
    public String socialType;//  String  社交类型
    public long targetId;//  t	Long  对应的目标Id 如点赞目标的Id或者评论目标Id
    public String targetType;//  t	String  社交目标类型 评论，点赞目标类型
    public long toUserId;//  t	Long  对方用户Id
    public long userId;//  t	Long  用户Id

    public String getAction() {
        return action;
    }

    public long getSocialId() {
        return socialId;
    }

    public String getSocialType() {
        return socialType;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isOperation() {
        return operation;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
