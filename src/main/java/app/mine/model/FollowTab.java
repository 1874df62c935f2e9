package app.mine.model;

/**
 * One tab of the follow page: its title, the list type it shows (1 channels, 0 users) and whose
 * follows (null: the signed-in user's).
 */
public class FollowTab {
    public final String title;
    public final int type;
    public Long userId;

    public FollowTab(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
