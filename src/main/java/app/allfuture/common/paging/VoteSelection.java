/*
 * Pairs a vote id with the id of one chosen option; both are long fields that default to zero
 * until set.
 */
package app.allfuture.common.paging;

public class VoteSelection {
    public long optionId;
    public long voteId;

    public long getOptionId() {
        return this.optionId;
    }

    public long getVoteId() {
        return this.voteId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }
}
