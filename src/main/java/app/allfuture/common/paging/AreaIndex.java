/*
 * Serializable top-level result holding a list of Area groups, each with its own countries, plus a
 * separate flat list of Country entries; both lists are public fields with plain getters and
 * setters.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class AreaIndex implements Serializable {

    public List<Area> areas;
    // 推荐国家/地区列表
    public List<Country> recommendCountries;

    public List<Area> getAreas() {
        return areas;
    }

    public List<Country> getRecommendCountries() {
        return recommendCountries;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public void setRecommendCountries(List<Country> recommendCountries) {
        this.recommendCountries = recommendCountries;
    }

}
