/*
 * Keeps the reminder content field at 30 characters or fewer. Before each edit the current text is
 * copied into the form's lastContent. After an edit that leaves more than 30 characters, a toast
 * is shown and the field is reset to that copy, which undoes the edit.
 */
package app.remind2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brimemex.future.marble.R$id;

import app.util4.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class RemindContentWatcher implements TextWatcher {

    public final RemindFormFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        Integer length;
        if (editable != null) {
            length = editable.length();
        } else {
            length = null;
        }
        // A null Editable fails here with an exception, before the length is compared.
        Intrinsics.checkNotNull(length);
        if (length > 30) {
            AppUtils2.showToast("请填写少于30个字的内容");
            EditText editText = (EditText) fragment._$_findCachedViewById(R$id.et_remind_content);
            // setText calls this watcher again, but the restored text is the pre-edit copy, so
            // that second pass normally finds 30 characters or fewer and stops.
            editText.setText(fragment.lastContent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        CharSequence text;
        if (s != null) {
            text = s.toString();
        } else {
            text = null;
        }
        // String.valueOf on a null CharSequence gives the four-letter text "null", so a null s
        // stores that word rather than an empty string.
        fragment.lastContent = String.valueOf(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public RemindContentWatcher(RemindFormFragment fragment) {
        this.fragment = fragment;
    }
}
