package app.user.bean;

import app.allfuture.common.paging.CreatorInfo;

/**
 * The user a notice or feed entry is about: id, name and avatar, with the official and talent
 * badges of CreatorInfo.
 */
public class UserAvatarName extends CreatorInfo {
    public long userid;
    public String username;
    public String avatar;
}
