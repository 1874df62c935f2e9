package app.search.filter;

/**
 * One token of an item's text for PinyinFilter: a Chinese character, or a run of other characters,
 * with the regex alternatives built for it. initialPattern stays empty for a non-Chinese token.
 */
public class PinyinToken {
    public final String text;
    /** The character or any prefix of one of its readings (Chinese tokens). */
    public String initialPattern = "";
    /** The token itself, or one whole reading of it. */
    public String wholePattern = "";
    /** Any substring, any prefix, any suffix of the token (non-Chinese tokens). */
    public String anyPattern = "";
    public String headPattern = "";
    public String tailPattern = "";

    public PinyinToken(String text) {
        this.text = text;
    }
}
