/*
 * Carries one circle entry as a mutable bean whose getters and setters pass field values straight
 * through. The cover is an ImageInfo reference held as given, and unset strings and the cover stay
 * null.
 */
package app.user.bean;

import app.allfuture.common.paging.ImageInfo;

public class CircleInfo {
    public String action;
    public ImageInfo cover;
    public long id;
    /**
     * module is a string and moduleId is a separate long, and each is set on its own.
     */
    public String module;
    public long moduleId;
    public String name;
    /**
     * Both flags are booleans with is-prefixed getters, so each has only two states and defaults
     * to false.
     */
    public boolean regionType;
    public boolean teamOrNot;

    public String getAction() {
        return action;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public boolean isRegionType() {
        return regionType;
    }

    public boolean isTeamOrNot() {
        return teamOrNot;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setRegionType(boolean regionType) {
        this.regionType = regionType;
    }

    public void setTeamOrNot(boolean teamOrNot) {
        this.teamOrNot = teamOrNot;
    }
}
