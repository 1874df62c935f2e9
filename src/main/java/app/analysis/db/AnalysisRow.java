/*
 * A plain row for analysis_table: on insert, an id of 0 lets the database assign one, and value
 * may be null.
 */
package app.analysis.db;

public final class AnalysisRow {
    public long id;

    public String value;

    public AnalysisRow(long id, String value) {

        this.id = id;
        this.value = value;
    }
}
