/*
 * Base card extended by PersonInfo: a long id, a name, a poster image, a background colour string
 * and a followed flag, all public fields with plain accessors.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class BaseCard implements Serializable {

    public long id;

    public String name;

    public ImageInfo poster;

    public String bgColor;

    /**
     * Follow state as a plain boolean, false on a new card; setHasFollowed only updates this field
     * and notifies nothing.
     */
    public boolean hasFollowed;

    public String getBgColor() {
        return bgColor;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ImageInfo getPoster() {
        return poster;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(ImageInfo poster) {
        this.poster = poster;
    }
}
