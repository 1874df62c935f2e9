/*
 * Ranking board reference attached to an activity: the board id, the item's rank on it, the board
 * title and an action string, with plain getters and setters.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class BoardInfo implements Serializable {
    /**
     * 榜单id
     */
    public int boardId;

    /**
     * 榜单排名
     */
    public int boardRanking;

    /**
     * 榜单标题
     */
    public String boardTitle;

    /**
     * The action is carried as opaque text; nothing here parses or validates it.
     */
    public String action;

    public String getAction() {
        return action;
    }

    public int getBoardId() {
        return boardId;
    }

    public int getBoardRanking() {
        return boardRanking;
    }

    public String getBoardTitle() {
        return boardTitle;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardRanking(int boardRanking) {
        this.boardRanking = boardRanking;
    }

    public void setBoardTitle(String boardTitle) {
        this.boardTitle = boardTitle;
    }
}
