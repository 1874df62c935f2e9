/*
 * Holds the profile of something a user can follow as a Serializable bean: its name, intro, cover
 * image, module and follow flag. Its accessors read and write the public fields declared at the
 * end of the class directly. Several string fields start as empty strings, so their getters return
 * a non-null value until a setter passes null.
 */
package app.user.bean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Image;

import java.io.Serializable;

public class FollowTarget implements Serializable {

    public String getAction() {
        return action;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public Image getCover() {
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

    public void setCover(Image cover) {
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

    /**
     * action, extraRemark, intro, name and shortName default to an empty string, while module
     * starts as null.
     */
    public String action = "";
    public int attentionType;
    public long commonTagId;
    /**
     * cover is an Image, and Java serialization of this class succeeds only if that object can be
     * serialized too or is null.
     */
    public Image cover;
    /**
     * Defaults to false until setHasFollowed runs.
     */
    public boolean hasFollowed;
    public long id;
    public String extraRemark = "";
    public String intro = "";
    public String module;
    public long moduleId;
    public String name = "";
    public String shortName = "";

}
