package com.brimemex.future.marble.moudle.allFuture.mine.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile as the server sends it and UserManager keeps it: identity and
 * account, profile fields, counts and coins, official/talent marks and the follow state.
 */
public class UserInfo implements Serializable, Cloneable {
    public long id;
    public String userId;
    public String userName;
    public String avatar;
    public String gender;
    public String birthday;
    public String summary;
    public String phone;
    public String nationCode;
    public String weixinName;
    /** PARENT, STUDENT or WORKER, in the order the user chose them. */
    public List<String> identities = new ArrayList<>();
    public long coins;
    public int tidingsCount;
    public int followsCount;
    public int fansCount;
    public boolean hasFollowed;
    public boolean official;
    public String officialType;
    public String officialName;
    public boolean talent;
    public List<String> talentNames = new ArrayList<>();
    public boolean infoEdited;
    public boolean profileInit;
    /** 0: no linked account yet, 1: one to merge, 2: settled. */
    public int wanmeiSyncState;
    public String feedbackAction;
    public String action;

    /** The first identity the user chose, or null when there is none. */
    public String firstIdentity() {
        return identities == null || identities.isEmpty() ? null : identities.get(0);
    }

    @Override
    public UserInfo clone() {
        try {
            UserInfo copy = (UserInfo) super.clone();
            copy.identities = identities == null ? null : new ArrayList<>(identities);
            copy.talentNames = talentNames == null ? null : new ArrayList<>(talentNames);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNationCode() { return nationCode; }
    public void setNationCode(String nationCode) { this.nationCode = nationCode; }
    public String getWeixinName() { return weixinName; }
    public void setWeixinName(String weixinName) { this.weixinName = weixinName; }
    public List<String> getIdentities() { return identities; }
    public void setIdentities(List<String> identities) { this.identities = identities; }
    public long getCoins() { return coins; }
    public void setCoins(long coins) { this.coins = coins; }
    public int getTidingsCount() { return tidingsCount; }
    public int getFollowsCount() { return followsCount; }
    public void setFollowsCount(int followsCount) { this.followsCount = followsCount; }
    public int getFansCount() { return fansCount; }
    public void setFansCount(int fansCount) { this.fansCount = fansCount; }
    public boolean isHasFollowed() { return hasFollowed; }
    public void setHasFollowed(boolean hasFollowed) { this.hasFollowed = hasFollowed; }
    public boolean isOfficial() { return official; }
    public void setOfficial(boolean official) { this.official = official; }
    public String getOfficialType() { return officialType; }
    public void setOfficialType(String officialType) { this.officialType = officialType; }
    public String getOfficialName() { return officialName; }
    public void setOfficialName(String officialName) { this.officialName = officialName; }
    public boolean isTalent() { return talent; }
    public void setTalent(boolean talent) { this.talent = talent; }
    public List<String> getTalentNames() { return talentNames; }
    public void setTalentNames(List<String> talentNames) { this.talentNames = talentNames; }
    public boolean isInfoEdited() { return infoEdited; }
    public void setInfoEdited(boolean infoEdited) { this.infoEdited = infoEdited; }
    public boolean isProfileInit() { return profileInit; }
    public void setProfileInit(boolean profileInit) { this.profileInit = profileInit; }
    public int getWanmeiSyncState() { return wanmeiSyncState; }
    public void setWanmeiSyncState(int wanmeiSyncState) { this.wanmeiSyncState = wanmeiSyncState; }
    public String getFeedbackAction() { return feedbackAction; }
    public void setFeedbackAction(String feedbackAction) { this.feedbackAction = feedbackAction; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
}
