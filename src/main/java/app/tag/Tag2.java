package app.tag;

import java.io.Serializable;

/**
 * A channel tag as a post or comment request carries it: the tag's id and name
 * (CommonTag.toChannelTag).
 */
public class Tag2 implements Serializable {
    public long id;
    public String name;

    public Tag2(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
