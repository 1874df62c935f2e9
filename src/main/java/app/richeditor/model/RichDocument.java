/*
 * Holds the ordered list of content items that make up a rich document, together with the
 * isNotEditor flag. The constructor stores the passed list itself, and the no-argument constructor
 * leaves it null.
 */
package app.richeditor.model;

import java.io.Serializable;
import java.util.LinkedList;

public class RichDocument implements Serializable {

    public boolean isNotEditor;
    public LinkedList<RichContentItem> list;

    public LinkedList<RichContentItem> getList() {
        return list;
    }

    public boolean isNotEditor() {
        return isNotEditor;
    }

    public void setList(LinkedList<RichContentItem> list) {
        this.list = list;
    }

    public void setNotEditor(boolean notEditor) {
        isNotEditor = notEditor;
    }

    public RichDocument(boolean isNotEditor, LinkedList<RichContentItem> list) {
        this.isNotEditor = isNotEditor;
        this.list = list;
    }

    public RichDocument() {

    }
}
