package app.allfuture.common.paging;

import java.io.Serializable;

/**
 * A recommended or followed tag (channel) of the feed's follow cards: shown by name, cover and
 * intro, opened through its action link, and followed through its id and module fields.
 * selected marks a followed tag.
 */
public class RecommendTag implements Serializable {
    public long id;
    public String name;
    public ImageInfo cover;
    public String intro;
    public String action;
    public boolean selected;
    public long commonTagId;
    public int attentionType;
    public String module;
    public int moduleId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getAction() {
        return action;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public String getModule() {
        return module;
    }

    public int getModuleId() {
        return moduleId;
    }
}
