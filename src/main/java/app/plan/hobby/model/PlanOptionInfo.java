package app.plan.hobby.model;

import java.io.Serializable;

/**
 * One interest the plan page offers (an entry of a HobbyTagGroups group): its id and name.
 */
public class PlanOptionInfo implements Serializable {
    public Long id;
    public String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
