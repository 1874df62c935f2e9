/*
 * Tracks edits to a PostCommentFragment text field. It toggles a length-error hint and an
 * empty-input hint, stores the trimmed text as the fragment's inputTitle and then refreshes the
 * post button.
 */
package app.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;

public final class InputTextWatcher implements TextWatcher {
    public final PostCommentFragment fragment;

    public InputTextWatcher(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Inputs longer than 50 characters show the error hint
            if (s.length() > 50) {
                TextView hint_error = (TextView) fragment._$_findCachedViewById(R.id.hint_error);
                hint_error.setVisibility(View.VISIBLE);

            } else {
                TextView hintError = (TextView) fragment._$_findCachedViewById(R.id.hint_error);
                hintError.setVisibility(View.GONE);
            }
        }

        TextView optionHint = (TextView) fragment._$_findCachedViewById(R.id.option_hint);
        optionHint.setVisibility((TextUtils.isEmpty(s)) ? View.VISIBLE : View.GONE);

        // Empty input gives null; otherwise the value is trimmed, so "  hi " becomes "hi" and
        // spaces alone give an empty string.
        fragment.inputTitle = (TextUtils.isEmpty(s)) ? null : kotlin.text.StringsKt.trim(s).toString();

        fragment.updatePostButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
