/*
 * Dialog that shows one tip text with a confirm button that dismisses it. It is centred, full
 * width and as tall as its content, and the back key can cancel it.
 */
package app.ui.text2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 显示单条提示文案的dialog，
 * 有一个确定的按钮，点击确定关闭dialog
 */

public class SingleTipDialog extends AppCompatDialog {

    public String text;

    public SingleTipDialog(Context context,String text) {
        super(context, R.style.Theme_DLS_DialogCancleable);

        this.text=text;
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_singletip);

        TextView textView=(TextView) findViewById(R.id.tv_tip);
        textView.setText(this.text);
        TextView textViewConfirm=(TextView) findViewById(R.id.tv_confirm);
        // Dismissing only closes the dialog and returns no result to the caller.
        textViewConfirm.setOnClickListener(view -> dismiss());

        getWindow().setGravity(Gravity.CENTER);
        // The attributes are changed and passed back to setAttributes, so the window applies the
        // new width and height.
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // FLAG_ALT_FOCUSABLE_IM keeps this window from interacting with the input method, while it
        // still takes key events such as back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCancelable(true);
    }
}
