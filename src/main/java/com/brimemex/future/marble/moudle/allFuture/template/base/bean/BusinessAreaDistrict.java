/*
 * Groups a list of BusinessArea entries under one district id and district name. Fields are public
 * with matching getters and setters. districtId defaults to 0 and areas to null, and setAreas
 * stores the caller's list reference as given.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.util.List;

public class BusinessAreaDistrict {
    public int districtId;
    public String districtName;
    public List<BusinessArea> areas;

    public List<BusinessArea> getAreas() {
        return areas;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setAreas(List<BusinessArea> areas) {
        this.areas = areas;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
