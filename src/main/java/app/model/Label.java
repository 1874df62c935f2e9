/*
 * Wraps a single text string, which is set by the constructor and is publicly mutable.
 */
package app.model;

public class Label {
    public String text;

    public Label(String text) {
        this.text = text;
    }
}
