/*
 * Data holder for one topic list entry, which reports its row type to list adapters through
 * ListItem and formats follower and discussion counts for display. The count formatting uses
 * DecimalFormat with at most one decimal and abbreviates with unit suffixes for thousands and tens
 * of thousands. The nested TopicCover adds https: to image urls that have no http prefix.
 */
package app.scene.model;

import java.text.DecimalFormat;

import app.util3.Utils;

/**
 * description ：话题实体类
 */
public class TopicItem implements app.common.adapter.ListItem {
    public long id;
    public String name;
    public long moduleId;
    public String module;
    public TopicCover cover;
    public long discussNum;
    public long focusNum;
    /**
     * Starts at 1, so rows use type 1 unless setItemType changes it.
     */
    public int mItemType = 1;
    public boolean hasFollowed;
    public String action;
    public long commonTagId;
    public int attentionType;

    @Override
    public int getItemType() {
        return mItemType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setItemType(int type) {
        mItemType = type;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    /**
     * Below 1000 the exact number is shown. Below 10000 the count is divided by 1000 and 千 is
     * added, so 2500 gives 2.5千 and 3000 gives 3千, because #.# drops a zero decimal, while 9999
     * rounds up to 10千. Larger counts are divided by 10000 and 万 is added, so 125000 gives 12.5万.
     */
    public String getStringFocusNum() {
        if (focusNum < 1000) {
            return Long.toString(focusNum);
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        if (focusNum < 10000) {
            return decimalFormat.format((focusNum / 1000.0)) + "千";
        } else {
            return decimalFormat.format((focusNum / 10000.0)) + "万";
        }
    }

    /**
     * This has no thousands tier: counts up to 9999 are printed in full, and from 10000 on the
     * count is divided by 10000 and 万 is added, so 15000 gives 1.5万 and 99999 rounds up to 10万.
     */
    public String getStringDiscussNum() {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        if (discussNum < 10000) {
            return Long.toString(discussNum);
        } else {
            return decimalFormat.format((discussNum / 10000.0)) + "万";
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public TopicCover getCover() {
        return cover;
    }

    public void setCover(TopicCover cover) {
        this.cover = cover;
    }

    public long getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(long discussNum) {
        this.discussNum = discussNum;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(long focusNum) {
        this.focusNum = focusNum;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public static class TopicCover {
        public String url;
        public int width;
        public int height;

        public String getUrl() {
            if (url == null) {
                return null;
            }
            return url.startsWith("http") ? url : Utils.newStringBuilder("https:").append(url).toString();
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
