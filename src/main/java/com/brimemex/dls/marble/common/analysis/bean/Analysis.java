package com.brimemex.dls.marble.common.analysis.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A report of the page and module analysis (app.analysis): the report bean with the page's
 * params, the previous page, the module shown or clicked, and the time spent on the page or the
 * module, so it goes down the same pipeline as every other report.
 */
public class Analysis extends com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis {
    public JSONObject pageParam;
    public String prePageName;
    public String modName;
    public JSONObject modParam = new JSONObject();
    public String modItemName;
    public String clickAction;
    /** Seconds on the page, e.g. "2.5". */
    public String residenceTimePage;
    /** Seconds the module was shown. */
    public String residenceTimeMod;

    public JSONObject getPageParam() {
        return pageParam;
    }

    public void setPageParam(JSONObject pageParam) {
        this.pageParam = pageParam;
    }

    public String getPrePageName() {
        return prePageName;
    }

    public void setPrePageName(String prePageName) {
        this.prePageName = prePageName;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public JSONObject getModParam() {
        return modParam;
    }

    public void setModParam(JSONObject modParam) {
        this.modParam = modParam;
    }

    public String getModItemName() {
        return modItemName;
    }

    public void setModItemName(String modItemName) {
        this.modItemName = modItemName;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getResidenceTimePage() {
        return residenceTimePage;
    }

    public void setResidenceTimePage(String residenceTimePage) {
        this.residenceTimePage = residenceTimePage;
    }

    public String getResidenceTimeMod() {
        return residenceTimeMod;
    }

    public void setResidenceTimeMod(String residenceTimeMod) {
        this.residenceTimeMod = residenceTimeMod;
    }
}
