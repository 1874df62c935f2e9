/*
 * Holds a user's avatar, relation type, summary, id and name; only getAvatar transforms its field,
 * and the rest pass values through.
 */
package app.user.bean;

import android.text.TextUtils;

public class UserProfile {
    public String avatar;
    public int relationType;
    public String summary;
    public long userid;
    public String username;

    /**
     * Returns null when avatar is null or empty, the value itself when it starts with http, and
     * otherwise the value with https: prepended.
     */
    public String getAvatar() {
        if (!TextUtils.isEmpty(avatar)) {
            return avatar.startsWith("http") ? avatar : "https:" + avatar;
        } else return null;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getSummary() {
        return summary;
    }

    public long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
