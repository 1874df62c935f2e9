package app.allfuture.common.paging;

/** One option of a Vote: its id, its text and how many votes it has. */
public class VoteOption {
    public long id;
    public String name;
    public int count;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
