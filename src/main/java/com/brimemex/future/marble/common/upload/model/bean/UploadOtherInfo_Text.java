/*
 * One text-typed info entry: a key plus a list of text strings, with the type tag preset to "text"
 * so it is written out even if setType is never called.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class UploadOtherInfo_Text {
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "text")
    public List<String> text;
    @JSONField(name = "type")
    public String type = "text";

    public String getKey() {
        return key;
    }

    public List<String> getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Wraps the single string in a new one-element list and passes it to the list setter, so any
     * earlier list is replaced, not appended to; a null argument yields a list that holds one
     * null.
     */
    public void setText(String text) {
        ArrayList<String> texts = new ArrayList<String>();
        texts.add(text);
        setText(texts);
    }
}
