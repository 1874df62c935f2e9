package app.user.bean;

/** One task of the task centre; state 1: reward to take, 3: done. */
public class TaskItem {
    public int id;
    public String title;
    public int money;
    public int state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMoney() {
        return money;
    }

    public int getState() {
        return state;
    }
}
