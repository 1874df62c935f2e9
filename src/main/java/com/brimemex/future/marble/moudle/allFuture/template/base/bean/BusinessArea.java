package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

/**
 * A business area of a district, as the business-area list returns it; FilterHelper turns each
 * into a neighbourhood filter entry.
 */
public class BusinessArea implements Serializable {
    public int id;
    public String areaName;
    public int districtId;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getDistrictId() {
        return districtId;
    }
}
