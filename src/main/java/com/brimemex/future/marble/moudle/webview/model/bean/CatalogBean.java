/*
 * A fastjson bean for one catalog entry holding a tag name, a DOM id and text. The JSONField
 * annotations map it from the lowercase keys "tagname", "domid" and "text".
 */
package com.brimemex.future.marble.moudle.webview.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CatalogBean {
    @JSONField(name = "tagname")
    public String tagName;
    @JSONField(name = "domid")
    public String domId;
    @JSONField(name = "text")
    public String text;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getDomId() {
        return domId;
    }

    public void setDomId(String domId) {
        this.domId = domId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
