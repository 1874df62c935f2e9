/*
 * Storage contract for analytics rows: insert one row and return its id, read every row, and count
 * them.
 */
package app.analysis.db;

public interface AnalysisDao {

    long insert(AnalysisRow analysisRow);

    /**
     * 获取所有的
     */
    AnalysisRow[] getAll();

    /**
     * 数量
     */
    int getCount();
}
