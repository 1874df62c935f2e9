/*
 * Tag card that extends CreatorInfo, so a tag carries the talent and official flags next to its
 * own id, names, intro, cover, action, follow state, common tag id, attention type, remark and
 * module reference. All members are plain field accessors with no derived values.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class TagInfo extends CreatorInfo implements Serializable  {

    /**
     * id and commonTagId are separate longs; nothing here keeps them equal or links one to the
     * other.
     */
    public long id;

    public String name;

    public String shortName;

    public String intro;

    public ImageInfo cover;

    public String action;

    public boolean hasFollowed;

    public long commonTagId;

    /**
     * An int code with no constants or range check in this class; it reads 0 until set.
     */
    public int attentionType;

    public String extraRemark;


    /**
     * module and moduleId are set independently; a non-null module with moduleId 0 is not
     * rejected.
     */
    public String module;

    public long moduleId;


    public String getAction() {
        return action;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public String getExtraRemark() {
        return extraRemark;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getModule() {
        return module;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setExtraRemark(String extraRemark) {
        this.extraRemark = extraRemark;
    }


    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
