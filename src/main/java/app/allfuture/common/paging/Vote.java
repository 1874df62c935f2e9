/*
 * Holds a vote as a mutable bean: identifiers, a name, a creator, a count and a list of VoteOption
 * entries, each public and also reachable through a getter and setter.
 */
package app.allfuture.common.paging;

import java.util.List;

public class Vote {
    public String creator;
    public long id;
    public String name;
    public List<VoteOption> options;
    /**
     * Stored on its own; nothing here keeps voteNum in step with the options list.
     */
    public int voteNum;

    public String getCreator() {
        return this.creator;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<VoteOption> getOptions() {
        return this.options;
    }

    public int getVoteNum() {
        return this.voteNum;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<VoteOption> options) {
        this.options = options;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
