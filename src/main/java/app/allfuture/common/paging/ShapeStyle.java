/*
 * Shape settings used by BadgeInfo: a style name and an int border radius, 0 until set, with plain
 * accessors.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class ShapeStyle implements Serializable {

    public String name;

    /**
     * 边框弧度
     */
    public int borderRadius;

    public int getBorderRadius() {
        return borderRadius;
    }

    public String getName() {
        return name;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setName(String name) {
        this.name = name;
    }
}
