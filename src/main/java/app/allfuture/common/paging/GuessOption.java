/*
 * Describes one option of a guess as a mutable bean whose public fields are mirrored by getters
 * and setters. It implements Serializable, and because every field is a primitive or a String,
 * default Java serialization can write the whole object.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class GuessOption implements Serializable {
    /**
     * betAmount and userBetAmount are separate ints; nothing here keeps them related, so callers
     * set each one.
     */
    public int betAmount;
    public int headcount;
    public long id;
    public String optionSummary;
    /**
     * The two flags default to false and are read through isRightOption and isSelectOption.
     */
    public boolean rightOption;
    public boolean selectOption;
    public int userBetAmount;

    public int getBetAmount() {
        return this.betAmount;
    }

    public int getHeadcount() {
        return this.headcount;
    }

    public long getId() {
        return this.id;
    }

    public String getOptionSummary() {
        return this.optionSummary;
    }

    public int getUserBetAmount() {
        return this.userBetAmount;
    }

    public boolean isRightOption() {
        return this.rightOption;
    }

    public boolean isSelectOption() {
        return this.selectOption;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionSummary(String optionSummary) {
        this.optionSummary = optionSummary;
    }

    public void setRightOption(boolean rightOption) {
        this.rightOption = rightOption;
    }

    public void setSelectOption(boolean selectOption) {
        this.selectOption = selectOption;
    }

    public void setUserBetAmount(int userBetAmount) {
        this.userBetAmount = userBetAmount;
    }
}
