/*
 * Describes one follow relation between a fromUser and a toUser as a Serializable bean, along with
 * the followed target, type codes, module and creation time. Each getter and setter maps directly
 * onto one public field with no checks. hasFollowed is declared after the methods but is an
 * ordinary instance field, which Java lets them use regardless of declaration order.
 */
package app.user.bean;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import java.io.Serializable;

public class FollowRelation implements Serializable {

    public String action;
    /**
     * attentionType and relationType are raw ints with no range enforced, and both read as zero
     * when unset.
     */
    public int attentionType;
    public long commonTagId;
    public String createTime;
    /**
     * FollowTarget is itself Serializable, so this nested object can travel with the relation
     * under Java serialization.
     */
    public FollowTarget followedInfo;
    public UserInfo fromUser;
    public String module;
    public int relationType;
    public UserInfo toUser;

    public String getAction() {
        return action;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public FollowTarget getFollowedInfo() {
        return followedInfo;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getModule() {
        return module;
    }

    public int getRelationType() {
        return relationType;
    }

    public UserInfo getToUser() {
        return toUser;
    }

    /**
     * Uses the JavaBean is-prefix form for a boolean, so property-reading tools see this as
     * hasFollowed.
     */
    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFollowedInfo(FollowTarget followedInfo) {
        this.followedInfo = followedInfo;
    }

    public void setFromUser(UserInfo fromUser) {
        this.fromUser = fromUser;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setToUser(UserInfo toUser) {
        this.toUser = toUser;
    }

    public boolean hasFollowed;

}
