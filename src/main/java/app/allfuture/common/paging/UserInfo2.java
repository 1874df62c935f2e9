/*
 * User card that extends CreatorInfo, adding an id, username, avatar cover, grade, intro, action
 * string, attention type and follow flag, each reachable directly or through a plain getter and
 * setter.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class UserInfo2 extends CreatorInfo implements Serializable {

    public long id;

    public String username;

    public ImageInfo cover;

    /**
     * An int with no range check here; 0 until set.
     */
    public int grade;

    public String intro;

    public String action;

    /**
     * An int code with no constants defined in this class.
     */
    public int attentionType;

    /**
     * Only a stored flag; changing it does not touch any other field.
     */
    public boolean hasFollowed;

    public String getAction() {
        return action;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public int getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getUsername() {
        return username;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
