/*
 * Holds a label's level, type, title, an int position, two icon URLs for the normal and checked
 * states, and a showBanner flag. Accessors read and write the public fields with no checks.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class SpecialLabel implements Serializable {

    public String level;
    public String type;
    public String title;
    /**
     * position is an int that starts at 0; nothing here checks it against any list size.
     */
    public int position;
    public String iconUrl; // 标签图标
    /**
     * Both icon fields start null and are independent, so a missing checked icon reads as null
     * rather than falling back to iconUrl.
     */
    public String iconCheckedUrl; // 选中 icon
    public boolean showBanner;

    public String getIconCheckedUrl() {
        return iconCheckedUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLevel() {
        return level;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setIconCheckedUrl(String iconCheckedUrl) {
        this.iconCheckedUrl = iconCheckedUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
