package app.home.search.model.item;

import java.util.ArrayList;
import java.util.List;

/** The user's search history, newest first. */
public class HistoryResponse {
    public List<String> recordList = new ArrayList<>();

    public List<String> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }
}
