/*
 * Person card that extends BaseCard with a role, a cover image separate from the inherited poster,
 * a list of aliases and an intro text.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class PersonInfo extends BaseCard implements Serializable {

    public String role;

    public ImageInfo cover;

    /**
     * Aliases are stored and returned by reference; null until set.
     */
    public List<String> alias;

    /**
     * 简介
     */
    public String intro;


    public List<String> getAlias() {
        return alias;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getRole() {
        return role;
    }

    public void setAlias(List<String> alias) {
        this.alias = alias;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
