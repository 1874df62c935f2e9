/*
 * Records one tagged topic inside a line of text: its name, its id, the character offset where it
 * starts and how many characters it takes up. The adapter turns these into spans, and toLinkItem
 * turns one into a LinkRange whose end is the index of the tag's last character.
 */
package app.richeditor.model;

import ui.link.text.LinkRange;

import java.io.Serializable;

public class PostTag implements Serializable {

    public String topicName;

    public String topicId;
    // 所在位置
    public int paramOffset;
    // 占位长度
    public int wordLength;

    public int getParamOffset() {
        return paramOffset;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getWordLength() {
        return wordLength;
    }

    public void setParamOffset(int paramOffset) {
        this.paramOffset = paramOffset;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setWordLength(int wordLength) {
        this.wordLength = wordLength;
    }

    public PostTag(String topicName,String topicId,int paramOffset,int wordLength) {
        this.topicName=topicName;
        this.topicId=topicId;
        this.paramOffset=paramOffset;
        this.wordLength=wordLength;
    }

    public PostTag(){

    }

    public LinkRange toLinkItem(){
        LinkRange linkItem=new LinkRange();
        linkItem.start = paramOffset;
        // End is inclusive. For example, offset 5 and length 3 cover characters 5, 6 and 7, so end
        // is 7. A length of 0 gives an end one before start.
        linkItem.end = paramOffset-1+wordLength;
        return linkItem;
    }

}
