/*
 * Builds a centered, full-width confirm dialog from a content string and two optional button
 * labels and colors. Both buttons are wired to one callback through LeftClickListener and
 * RightClickListener. All setup happens in the constructor, so the views are filled before show is
 * called. The arguments stay in public fields, which the click listeners read back at click time.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

import androidx.appcompat.app.AppCompatDialog;

public class ConfirmPopupDialog extends AppCompatDialog {
    public String content;
    public String leftText;
    public String rightText;
    public int leftColor;
    public int rightColor;
    public Boolean notFocusable;
    public ConfirmPopupController.ConfirmCallback callback;

    public ConfirmPopupDialog(
            boolean notFocusable, Context context, String content,
            String leftText, int leftColor,
            String rightText, int rightColor, ConfirmPopupController.ConfirmCallback callback) {

        super(context, R.style.Theme_DLS_DialogCancleable);
        this.notFocusable = notFocusable;
        this.content = content;
        this.leftText = leftText;
        this.leftColor = leftColor;
        this.rightText = rightText;
        this.rightColor = rightColor;
        this.callback = callback;
        this.setContentView(R.layout.popupwindow_dialog);
        TextView tvContent = findViewById(R.id.tv_dialogContent);
        TextView tvLeft = findViewById(R.id.tv_dialogLeft);
        TextView tvRight = findViewById(R.id.tv_dialogRight);
        tvContent.setText(this.content);
        // An empty or null label keeps the layout's own button text, and a color of 0 keeps the
        // layout's own text color.
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        if (leftColor != 0) {
            tvLeft.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            tvRight.setTextColor(rightColor);
        }
        // With a null callback neither button gets a listener, so clicks do nothing. The listeners
        // call the callback without checking it, which is why they are attached only when one is
        // given. Neither listener dismisses the dialog, so the callback must do that if it is
        // wanted.
        if (callback != null) {
            tvLeft.setOnClickListener(new LeftClickListener(this));
            tvRight.setOnClickListener(new RightClickListener(this));
        }
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams _lp = dialogWindow.getAttributes();
        // The width fills the window and the height wraps the layout. The edited attributes only
        // take effect once they are written back with setAttributes.
        _lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        _lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(_lp);
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
        // ConfirmPopupController always passes false here.
        if (this.notFocusable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // A back press cancels the dialog without running either callback.
        this.setCancelable(true);
    }
}
