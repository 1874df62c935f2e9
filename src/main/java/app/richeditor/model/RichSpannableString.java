/*
 * A SpannableString that is marked Serializable. Its no-argument constructor starts it with a
 * single space.
 */
package app.richeditor.model;

import android.text.SpannableString;

import java.io.Serializable;

public class RichSpannableString extends SpannableString implements Serializable {
    public RichSpannableString(CharSequence text) {
        super(text);
    }

    public RichSpannableString() {
        super(" ");
    }

}
