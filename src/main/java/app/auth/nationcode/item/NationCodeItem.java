package app.auth.nationcode.item;

/**
 * One list row. A click acts only when content (the dial code) starts with "+".
 */
public class NationCodeItem{

    public String title;
    public String content;
    public int viewType;

}
