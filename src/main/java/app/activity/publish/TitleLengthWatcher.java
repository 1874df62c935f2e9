/*
 * Limits the ActivityEditFragment title field to 22 characters, and marks the fragment as modified
 * on every text change.
 */
package app.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brimemex.future.marble.R$id;

import app.util4.AppUtils2;

public final class TitleLengthWatcher implements TextWatcher {
    public TitleLengthWatcher(ActivityEditFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String title = ActivityEditFragment.getTitle(host);
        // For example, pasting up to 25 characters shows a toast, keeps the first 22 and puts the
        // cursor at 22. The nested change this causes sees length 22, so it does not truncate
        // again.
        if (title.length() > 22) {
            AppUtils2.showToast("最多不超过22字符");
            ((EditText) host._$_findCachedViewById(R$id.et_title)).setText(title.subSequence(0, 22));
            ((EditText) host._$_findCachedViewById(R$id.et_title)).setSelection(22);
        }

        // Set even when the text was cut, so any edit makes TopbarClickListener ask for
        // confirmation before leaving.
        host.modified = true;

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public final ActivityEditFragment host;
}
