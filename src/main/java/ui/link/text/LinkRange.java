/*
 * LinkSpannableBuilder adds one to end to form the exclusive span end.
 */
package ui.link.text;

/**
 * 文本中一个link的范围，start与end均包含在内
 * 具体用法见LinkContent
 */
public class LinkRange {
    public int start;
    public int end;
    public String url;
}
