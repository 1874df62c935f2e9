package app.city.search.model.item;

/** A span of a found name that matched the keyword, as the server marks it: [start, end). */
public class Range {
    public int start;
    public int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
