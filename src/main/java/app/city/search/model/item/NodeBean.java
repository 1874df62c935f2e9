package app.city.search.model.item;

/** A node (topic) found by the home search: its name, how many events it holds and its link. */
public class NodeBean extends RangeContainer {
    public String id;
    public String name;
    public String total;
    public String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
