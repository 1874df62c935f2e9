/*
 * Serializable response model holding three lists of plan options: going out, going out with
 * children, and staying at home. The public fields are also reachable through getters and setters
 * named after the uppercase fields, and each list stays null until it is set.
 */
package app.plan.hobby.model;

import java.io.Serializable;
import java.util.List;

public class HobbyTagGroups implements Serializable {
    public List<PlanOptionInfo> GO_OUT;
    public List<PlanOptionInfo> GO_OUT_WITH_CHILDREN;
    public List<PlanOptionInfo> STAY_AT_HOME;

    public List<PlanOptionInfo> getGO_OUT() {
        return this.GO_OUT;
    }

    public void setGO_OUT(List<PlanOptionInfo> list) {
        this.GO_OUT = list;
    }

    public List<PlanOptionInfo> getGO_OUT_WITH_CHILDREN() {
        return this.GO_OUT_WITH_CHILDREN;
    }

    public void setGO_OUT_WITH_CHILDREN(List<PlanOptionInfo> list) {
        this.GO_OUT_WITH_CHILDREN = list;
    }

    public List<PlanOptionInfo> getSTAY_AT_HOME() {
        return this.STAY_AT_HOME;
    }

    public void setSTAY_AT_HOME(List<PlanOptionInfo> list) {
        this.STAY_AT_HOME = list;
    }
}
