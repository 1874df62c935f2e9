/*
 * Builds a full-screen, non-cancelable loading dialog with a transparent status bar, whose system
 * UI flags are copied from the top activity so the bars look unchanged when it appears.
 */
package app.dialog.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bratelor.dls.marble.baseui.R;

import app.lifecycle.ActivityStack;

import androidx.appcompat.app.AppCompatDialog;

import app.util6.CommonUtils;

public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // The window is not focusable, so key input keeps going to the window behind the dialog.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        CommonUtils.setTransparentStatusBar(getWindow());
        // A top activity must be on the stack when the dialog is built; its decor view flags are
        // copied as they are at that moment.
        getWindow().getDecorView().setSystemUiVisibility(
                ActivityStack.getInstance().getTopActivity().getWindow()
                        .getDecorView().getSystemUiVisibility());
        setCancelable(false);
    }

}
