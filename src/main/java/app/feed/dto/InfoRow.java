/*
 * Describes one labelled row of display values, where each value is a string paired with an
 * Android click listener, and type picks one of three layout codes.
 */
package app.feed.dto;

import android.view.View;

import java.util.List;

public class InfoRow {

    /**
     * Layout codes held in type; neither the constructor nor setType checks that a value is one of
     * them.
     */
    public static final int TYPE_SINGLE_LINE_ONE_VALUE = 0;
    public static final int TYPE_SINGLE_LINE_MULTI_VALUE = 1;
    public static final int TYPE_MULTI_LINE_MULTI_VALUE = 2;

    public String label;
    public List<ClickableString> clickableStrings;
    public int type;


    public InfoRow(String label, List<ClickableString> string, int type) {
        this.label = label;
        this.clickableStrings = string;
        this.type = type;
    }

    public List<ClickableString> getClickableStrings() {
        return clickableStrings;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public void setClickableStrings(List<ClickableString> clickableStrings) {
        this.clickableStrings = clickableStrings;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves label and clickableStrings null and type 0, which equals TYPE_SINGLE_LINE_ONE_VALUE.
     */
    public InfoRow() {
    }

    /**
     * The listener may be null; nothing here checks it before storing.
     */
    public static class ClickableString {
        public String value;
        public View.OnClickListener clickListener;

        public ClickableString(String value, View.OnClickListener clickListener) {
            this.value = value;
            this.clickListener = clickListener;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public String getValue() {
            return value;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
