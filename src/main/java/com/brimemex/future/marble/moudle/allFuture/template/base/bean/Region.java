/*
 * Describes a region by an int id, a name, a path string and an inLand flag, with plain accessors.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class Region implements Serializable {
    /**
     * name and regionPath start as empty strings rather than null, so reads before any setter call
     * return an empty string; the setters still accept null.
     */
    public String name = "";
    public int id;
    public String regionPath = "";
    public boolean inLand;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public boolean isInLand() {
        return inLand;
    }

    public void setId(int regionId) {
        this.id = regionId;
    }

    public void setInLand(boolean inLand) {
        this.inLand = inLand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionPath(String regionPath) {
        this.regionPath = regionPath;
    }
}
