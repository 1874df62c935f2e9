/*
 * Serializable grouping of Country entries under one area name; serializing an Area also walks its
 * country list, so Country and its City entries must stay Serializable.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable {
    public String areaName;
    public List<Country> countries;

    public String getAreaName() {
        return areaName;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
