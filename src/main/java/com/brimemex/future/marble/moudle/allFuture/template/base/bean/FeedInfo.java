/*
 * Serializable feed settings for a channel: the main source, any extra sources, a nested FeedStyle
 * and a show-history flag. style is null on a new FeedInfo even though FeedStyle carries its own
 * defaults, so callers must set it or check for null. FeedStyle holds display choices as plain
 * fields with getters and setters.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;
import java.util.List;

public class FeedInfo implements Serializable {

    public String source;// feed的来源接口
    public List<String> extendSources;// 扩展的feed来源
    public FeedStyle style;// feed的样式
    public boolean showHistory;// feed是否显示历史内容

    public List<String> getExtendSources() {
        return extendSources;
    }

    public String getSource() {
        return source;
    }

    public FeedStyle getStyle() {
        return style;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public void setExtendSources(List<String> extendSources) {
        this.extendSources = extendSources;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStyle(FeedStyle style) {
        this.style = style;
    }

    /**
     * A new FeedStyle starts with layout "timeline_collapse_auto_load", timelineColor "#22C09F" as
     * a hex colour string, and three false flags. The setters overwrite these values without
     * checking their format.
     */
    public static class FeedStyle implements Serializable {

        public String layout = "timeline_collapse_auto_load";
        public String timelineColor = "#22C09F";
        public boolean isNodePage = false;
        public boolean isNodeSpecialPage = false;
        public boolean showCommonTagName = false;
        

        public String getLayout() {
            return layout;
        }

        public String getTimelineColor() {
            return timelineColor;
        }

        public boolean isNodePage() {
            return isNodePage;
        }

        public boolean isNodeSpecialPage() {
            return isNodeSpecialPage;
        }

        public boolean isShowCommonTagName() {
            return showCommonTagName;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        /**
         * Writes isNodePage through the bean-style name setNodePage, which pairs with the getter
         * isNodePage().
         */
        public void setNodePage(boolean isNodePage) {
            this.isNodePage = isNodePage;
        }

        /**
         * Same bean-style naming as setNodePage, for the isNodeSpecialPage field.
         */
        public void setNodeSpecialPage(boolean isNodeSpecialPage) {
            this.isNodeSpecialPage = isNodeSpecialPage;
        }

        public void setShowCommonTagName(boolean showCommonTagName) {
            this.showCommonTagName = showCommonTagName;
        }

        public void setTimelineColor(String timelineColor) {
            this.timelineColor = timelineColor;
        }
    }
}
