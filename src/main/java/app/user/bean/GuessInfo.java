/*
 * Holds one guess record as a plain bean whose getters and setters move values in and out of
 * public fields unchanged.
 */
package app.user.bean;

public class GuessInfo {
    public int change;
    /**
     * guessId is a string here, and title and guessTitle are two independent strings.
     */
    public String guessId;
    public String guessTitle;
    public int money;
    /**
     * time is a long, and money and change are ints, so all three read as zero when unset.
     */
    public long time;
    public String title;

    public int getChange() {
        return change;
    }

    public String getGuessId() {
        return guessId;
    }

    public String getGuessTitle() {
        return guessTitle;
    }

    public int getMoney() {
        return money;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public void setGuessId(String guessId) {
        this.guessId = guessId;
    }

    public void setGuessTitle(String guessTitle) {
        this.guessTitle = guessTitle;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
