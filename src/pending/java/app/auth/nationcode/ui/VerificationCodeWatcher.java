/*
 * Keeps a VerificationCodeView in step with its edit text: after each change it stores the text,
 * spreads it one character per box and tells the listener whether the code is complete.
 */
package app.auth.nationcode.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.brimemex.future.marble.moudle.auth.ui.VerificationCodeView;

public class VerificationCodeWatcher implements TextWatcher {

    public final VerificationCodeView view;

    public VerificationCodeWatcher(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        view.verificationCode = view.editText.getText().toString();
        // Without boxes the method returns before the listener is notified.
        if (view.textViews == null) {
            return;
        }
        // Boxes beyond the typed length are cleared: four boxes and "123" show 1, 2, 3 and an
        // empty box.
        for (int i = 0; i < view.textViews.length; i++) {
            if (i < view.verificationCode.length()) {
                view.textViews[i].setText(String.valueOf(view.verificationCode.charAt(i)));
            } else {
                view.textViews[i].setText("");
            }
        }
        if (view.listener != null) {
            // onComplete fires only when the length equals codeLength exactly; every other change,
            // deletions included, goes to onInputChange.
            if (view.verificationCode.length() == view.codeLength) {
                view.listener.onComplete(view.verificationCode);
            } else {
                view.listener.onInputChange(view.verificationCode);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
