package app.allfuture.common.adapter.entity;

/** A row of a sectioned list: either a section header with its text, or an item t. */
public abstract class SectionItem<T> {
    public boolean isHeader;
    public String header;
    public T t;

    public SectionItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionItem(T t) {
        this.t = t;
    }
}
