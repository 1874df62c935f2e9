/*
 * Bundles a text size, colour, typeface, and a normal and a selected button background, all set
 * once in the constructor but left public and mutable.
 */
package app.richeditor.model;

public class TextStyle {
    public float textSize;

    public int textColor;
    public int textTypeface;
    public int buttonBackground;
    public int selectedButtonBackground;

    public TextStyle(float size, int color, int typeface, int buttonBg, int selectedButtonBg) {
        this.textSize=size;
        textColor=color;
        textTypeface=typeface;
        this.buttonBackground=buttonBg;
        this.selectedButtonBackground=selectedButtonBg;
    }




}
