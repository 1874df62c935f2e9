/*
 * Length filter that shows a toast when an edit would push the text past 120 characters, then lets
 * the standard length limit trim the edit.
 */
package app.richedit.holder;

import android.text.InputFilter;
import android.text.Spanned;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

public final class MaxLengthFilter extends InputFilter.LengthFilter{
    public MaxLengthFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // warns when the edited text would go past 120 characters
        if (dest.length() - (dend - dstart) + (end - start) > 120) {
            AppUtils2.showToast(R.string.community_header_max);
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
