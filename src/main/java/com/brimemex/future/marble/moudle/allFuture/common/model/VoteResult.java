package com.brimemex.future.marble.moudle.allFuture.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The result text of a vote or guess (VoteInfo.result), with the character ranges of it to show
 * highlighted.
 */
public class VoteResult implements Serializable {

    public String text;
    public List<HighlightIndex> highlightIndexes;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<HighlightIndex> getHighlightIndexes() {
        return highlightIndexes;
    }

    public void setHighlightIndexes(List<HighlightIndex> highlightIndexes) {
        this.highlightIndexes = highlightIndexes;
    }

    /** One highlighted range of the text, from startIndex up to endIndex (exclusive). */
    public static class HighlightIndex implements Serializable {
        public int startIndex;
        public int endIndex;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
    }
}
