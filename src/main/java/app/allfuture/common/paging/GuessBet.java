/*
 * Carries a single bet as a mutable bean: an amount plus the identifiers of a guess and one of its
 * options, with public fields mirrored by getters and setters.
 */
package app.allfuture.common.paging;

public class GuessBet {
    public int betAmount;
    /**
     * The two ids are long and the amount is an int, so all three default to zero until set.
     */
    public long guessId;
    public long guessOptionId;
    public String guessOptionSummary;

    public int getBetAmount() {
        return this.betAmount;
    }

    public long getGuessId() {
        return this.guessId;
    }

    public long getGuessOptionId() {
        return this.guessOptionId;
    }

    public String getGuessOptionSummary() {
        return this.guessOptionSummary;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setGuessId(long guessId) {
        this.guessId = guessId;
    }

    public void setGuessOptionId(long guessOptionId) {
        this.guessOptionId = guessOptionId;
    }

    public void setGuessOptionSummary(String guessOptionSummary) {
        this.guessOptionSummary = guessOptionSummary;
    }
}
