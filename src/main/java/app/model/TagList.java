/*
 * Pairs a title with a list of tag strings; the no-argument constructor leaves both null.
 */
package app.model;

import java.util.List;

public class TagList {
    public String title;
    public List<String> tags;

    public TagList() {
    }

    public TagList(String title, List<String> tags) {
        this.title = title;
        this.tags = tags;
    }
}
