/*
 * Plain data holder for one recommended figure: public fields with matching getters and setters
 * and no logic. Because the fields are public, the accessors do not restrict access, and any code
 * can write a field directly. FollowListAdapter reads cover, name, intro and hasFollowed to draw a
 * row. No setter checks its input, so null strings and images and any numeric value are stored as
 * given.
 */
package app.feed.follow.model;

import app.allfuture.common.paging.ImageInfo;

public class RecommendItem {
    public long id;
    public String name;
    public String intro;
    public String character;
    public long moduleId;
    /**
     * May be null; FollowListAdapter then passes a null URL to Glide and the placeholder shows.
     */
    public ImageInfo cover;
    public String action;
    public int sortValue;
    public String bgColor;
    public ImageInfo poster;
    public String role;
    public String module;
    /**
     * Drives the follow button's state in FollowListAdapter; false until set.
     */
    public boolean hasFollowed;
    public long commonTagId;

    /**
     * Leaves every field at its Java default: 0 for numbers, false for hasFollowed and null for
     * strings and images.
     */
    public RecommendItem() {
    }

    public String getAction() {
        return this.action;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getCharacter() {
        return this.character;
    }

    public long getCommonTagId() {
        return this.commonTagId;
    }

    public ImageInfo getCover() {
        return this.cover;
    }

    public long getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getModule() {
        return this.module;
    }

    public long getModuleId() {
        return this.moduleId;
    }

    public String getName() {
        return this.name;
    }

    public ImageInfo getPoster() {
        return this.poster;
    }

    public String getRole() {
        return this.role;
    }

    public int getSortValue() {
        return this.sortValue;
    }

    /**
     * Getter for hasFollowed, named with the is prefix used for boolean getters.
     */
    public boolean isHasFollowed() {
        return this.hasFollowed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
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

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(ImageInfo poster) {
        this.poster = poster;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }
}
