package com.brimemex.future.marble.moudle.allFuture.template.uibean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import java.io.Serializable;

/**
 * One tab of a channel or category pager: its title, id, kind ("category", "subchannel") and the
 * channel whose feed the tab's page shows.
 */
public class UiTabItem implements Serializable {
    public int id;
    public String title;
    public String type;
    public Channel curChannel;

    public UiTabItem() {
    }

    public UiTabItem(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Channel getCurChannel() {
        return curChannel;
    }

    public void setCurChannel(Channel curChannel) {
        this.curChannel = curChannel;
    }
}
