/*
 * Describes a badge: its text plus a ShapeStyle (name and corner radius) and a ColorStyle used for
 * the font. All three types are Serializable, so a badge can be written as one object graph.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class BadgeInfo implements Serializable {

    public String badgeName;

    public ShapeStyle shapeStyle;

    public ColorStyle fontStyle;

    public String getBadgeName() {
        return badgeName;
    }

    public ColorStyle getFontStyle() {
        return fontStyle;
    }

    public ShapeStyle getShapeStyle() {
        return shapeStyle;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setFontStyle(ColorStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setShapeStyle(ShapeStyle shapeStyle) {
        this.shapeStyle = shapeStyle;
    }
}
