/*
 * Holds one outbound platform entry (label, link, icon and platform code) read from JSON by
 * fastjson, and offers it as a choice in an action sheet, where the platform label is the text
 * shown.
 */
package com.brimemex.future.marble.moudle.allFuture.common.bean;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.ActionSheetDialog;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class H5BridgeOutPageItem implements Serializable, ActionSheetDialog.ActionOption {
    /**
     * fastjson fills this from either "broadcastPlatform" or "salePlatform" in the input, and
     * always writes it back as "broadcastPlatform".
     */
    @JSONField(alternateNames = {"salePlatform"}, name = "broadcastPlatform")
    public String broadcastPlatform;
    /**
     * Accepts "broadcastUrl" or the alternate key "saleUrl" on input and writes "broadcastUrl".
     */
    @JSONField(alternateNames = {"saleUrl"}, name = "broadcastUrl")
    public String broadcastUrl;
    public String iconUrl;

    public String getBroadcastPlatform() {
        return broadcastPlatform;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getOption() {
        // The action sheet shows the platform label, so an item with a null label gives a null
        // option text.
        return broadcastPlatform;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setBroadcastPlatform(String value) {
        broadcastPlatform = value;
    }

    public void setBroadcastUrl(String value) {
        broadcastUrl = value;
    }

    public void setIconUrl(String value) {
        iconUrl = value;
    }

    public String platformCode;

    public H5BridgeOutPageItem() {
    }

    /**
     * Sets only the label, so url, icon and platform code stay null until set.
     */
    public H5BridgeOutPageItem(String option) {
        this.broadcastPlatform = option;
    }

    public void setPlatformCode(String code) {
        this.platformCode = code;
    }
}
