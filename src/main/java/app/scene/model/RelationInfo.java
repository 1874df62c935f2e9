/*
 * Plain holder for one relation record: a tag id, relation and attention type codes, source and
 * target ids, and a module id and name. The accessors only read or write these fields, so numeric
 * fields are 0 and module is null until set. The type codes are plain ints, and nothing in this
 * class interprets their values.
 */
package app.scene.model;

public class RelationInfo {
    public long commonTagId;
    public int relationType;
    public long fromId;
    public long toId;
    public int attentionType;
    public int moduleId;
    public String module;

    public long getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public long getFromId() {
        return fromId;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
