/*
 * Publisher flags inherited by TagInfo and UserInfo2: a talent flag with its talent names, and an
 * official flag with the official name and type.
 */
package app.allfuture.common.paging;

import java.util.List;

/**
 * Not Serializable itself, so when a Serializable subclass goes through Java serialization these
 * fields are not written and come back as false or null from the implicit no-arg constructor.
 */
public class CreatorInfo {
    /**
     * 是否内容创建者
     */
    public boolean talent;
    /**
     * 特长名称列表
     */
    public List<String> talentNames;

    /**
     * 是否官方发布
     */
    public boolean official;

    /**
     * 官方名称
     */
    public String officialName;

    public String officialType;

    public String getOfficialName() {
        return officialName;
    }

    public String getOfficialType() {
        return officialType;
    }

    public List<String> getTalentNames() {
        return talentNames;
    }

    public boolean isOfficial() {
        return official;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setOfficialType(String officialType) {
        this.officialType = officialType;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public void setTalentNames(List<String> talentNames) {
        this.talentNames = talentNames;
    }
}
