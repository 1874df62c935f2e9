/*
 * A RichSpannableString with only a text constructor.
 */
package app.richeditor.model;

public class SimpleRichText extends RichSpannableString {
    public SimpleRichText(CharSequence text) {
        super(text);
    }
}
