package app.home.search.model.item;

/** A home search: the keyword (name) in a city, one page of the results. */
public class PagedRequest {
    public String name;
    public String cityName;
    public int page = 1;
    public int size = 30;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
