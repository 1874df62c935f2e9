/*
 * Represents one message entry with pass-through accessors. It holds an id, type and status, a
 * NoticeMessageContent body, a time string, a list of UserAvatarName entries and an action string.
 */
package app.user.bean;

import java.util.ArrayList;

public class MessageItem {
    public String id;
    public NoticeMessageContent msgContent;
    public int msgStatus;
    public String msgType;
    /**
     * time starts as an empty string, so getTime returns non-null until a caller sets null; the
     * other reference fields start as null.
     */
    public String time = "";
    /**
     * Typed as the concrete ArrayList, so setUserAvatarNamePojos accepts only that class and
     * stores the given list itself.
     */
    public ArrayList<UserAvatarName> userAvatarNamePojos;
    public String userInfoAction;

    public String getId() {
        return id;
    }

    public NoticeMessageContent getMsgContent() {
        return msgContent;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<UserAvatarName> getUserAvatarNamePojos() {
        return userAvatarNamePojos;
    }

    public String getUserInfoAction() {
        return userInfoAction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgContent(NoticeMessageContent msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserAvatarNamePojos(ArrayList<UserAvatarName> userAvatarNamePojos) {
        this.userAvatarNamePojos = userAvatarNamePojos;
    }

    public void setUserInfoAction(String userInfoAction) {
        this.userInfoAction = userInfoAction;
    }
}
