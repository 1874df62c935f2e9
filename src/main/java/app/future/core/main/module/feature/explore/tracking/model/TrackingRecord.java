/*
 * Holds one tracking upload, which TrackingApi posts as its JSON body: a list of action rows whose
 * cells can be any type, a list of key strings, and a project name.
 */
package app.future.core.main.module.feature.explore.tracking.model;

import java.util.List;

public class TrackingRecord {

    public List<List<Object>> actions;
    public List<String> key;
    /**
     * Starts at "allFuture", so a record keeps this project unless setProject replaces it.
     */
    public String project = "allFuture";

    public List<List<Object>> getActions() {
        return actions;
    }

    public List<String> getKey() {
        return key;
    }

    public String getProject() {
        return project;
    }

    public void setActions(List<List<Object>> actions) {
        this.actions = actions;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
