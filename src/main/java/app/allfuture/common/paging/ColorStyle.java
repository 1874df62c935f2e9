/*
 * Colour settings for a styled element: font, border and background colours as strings, a
 * background opacity and a source id, exposed as public fields with accessors and no validation.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class ColorStyle implements Serializable {

    public String fontColor;

    public String borderColor;

    public String bgColor;

    /**
     * Opacity is an int with no range check; it starts at 0, and any value is stored as given.
     */
    public int bgOpacity;

    public int sourceId;

    public String getBgColor() {
        return bgColor;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
