/*
 * Bucket of cities sharing one initial letter, the unit CityIndex uses for its inland list;
 * nothing here checks or sorts either field.
 */
package app.allfuture.common.paging;

import java.util.List;

public class CityGroup {
    public List<City> cities;
    public String initial;//首字母

    public List<City> getCities() {
        return cities;
    }

    public String getInitial() {
        return initial;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

}
