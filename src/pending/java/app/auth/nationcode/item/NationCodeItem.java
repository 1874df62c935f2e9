package app.auth.nationcode.item;

/**
 * One list row. A click acts only when dialCode starts with "+".
 */
public class NationCodeItem{

    public String name;
    public String dialCode;
    public int viewType;

}
