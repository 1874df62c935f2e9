/*
 * Serializable entry for one golden position, holding an id, name, icon URLs, action, code,
 * position type, category and tag ids and a selection flag. Only getIconUrl has logic: it turns
 * the stored icon into a usable URL, while every other accessor passes its field through as is.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean;

import java.io.Serializable;

public class GoldenPositionBean implements Serializable {
    public long id;
    public String name;
    public String iconUrl;
    public String iconCheckedUrl;
    public String action;
    public String code;


    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String positionType;
    public long commonCategoryId;

    public long getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public long commonTagId;

    /**
     * Named like a getter but it is the field itself; setSelected writes it, and since it is
     * public it can also be changed directly.
     */
    public boolean isSelected;

    public long getCommonCategoryId() {
        return commonCategoryId;
    }

    public void setCommonCategoryId(long commonCategoryId) {
        this.commonCategoryId = commonCategoryId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        if(iconUrl == null){
            return "";
        }else {
            if(iconUrl.toLowerCase().startsWith("http")){
                return iconUrl;
            }else {
                return "https:" + iconUrl;
            }
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconCheckedUrl() {
        return iconCheckedUrl;
    }

    public void setIconCheckedUrl(String iconCheckedUrl) {
        this.iconCheckedUrl = iconCheckedUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
