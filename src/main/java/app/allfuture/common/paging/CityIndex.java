/*
 * Container for city picker data, split into inland cities grouped by initial, foreign cities
 * nested Area then Country then City, and three flat City lists for inland hot, foreign hot and
 * recent picks. Each list is a public field with a getter and setter, and unlike City, Area and
 * Country this class is not Serializable.
 */
package app.allfuture.common.paging;

import java.util.List;

public class CityIndex {
    public List<Area> foreignCities;
    public List<City> foreignHotCities;
    public List<CityGroup> inlandCities;
    public List<City> inlandHotCities;
    public List<City> recentCities;

    public List<Area> getForeignCities() {
        return foreignCities;
    }

    public List<City> getForeignHotCities() {
        return foreignHotCities;
    }

    public List<CityGroup> getInlandCities() {
        return inlandCities;
    }

    public List<City> getInlandHotCities() {
        return inlandHotCities;
    }

    public List<City> getRecentCities() {
        return recentCities;
    }

    public void setForeignCities(List<Area> foreignCities) {
        this.foreignCities = foreignCities;
    }

    public void setForeignHotCities(List<City> foreignHotCities) {
        this.foreignHotCities = foreignHotCities;
    }

    public void setInlandCities(List<CityGroup> inlandCities) {
        this.inlandCities = inlandCities;
    }

    public void setInlandHotCities(List<City> inlandHotCities) {
        this.inlandHotCities = inlandHotCities;
    }

    public void setRecentCities(List<City> recentCities) {
        this.recentCities = recentCities;
    }
}
