/*
 * Serializable country node sitting between Area and City, holding an int id, a display name and
 * its cities; all three are plain public fields with matching getters and setters.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {
    public List<City> cities;
    public String countryName;
    public int id;

    public List<City> getCities() {
        return cities;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getId() {
        return id;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
