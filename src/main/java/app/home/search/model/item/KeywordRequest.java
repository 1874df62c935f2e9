package app.home.search.model.item;

/** A keyword (name) to keep in the search history. */
public class KeywordRequest {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
