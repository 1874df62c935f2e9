/*
 * Non-cancelable, full-screen dialog with a dimmed background. Its frame animation runs only while
 * the dialog is shown: show starts it and dismiss stops it.
 */
package account.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellevia.accountsdk.R;

public class LoadingDialog extends Dialog {

    public ImageView loadingImage;
    public AnimationDrawable loadingAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.wellevia_Translucent_Dialog);
        // Neither the back key nor a touch outside closes it, so only an explicit dismiss does.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.wmac_dialog_loading);

        //设置全屏
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        loadingImage = (ImageView) this.findViewById(R.id.iv_loading);
        // The cast requires the iv_loading image to carry an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    public void dismiss() {
        Window w = this.getWindow();
        // A dialog without a window has nothing to tear down, so dismiss returns early.
        if (w == null) {
            return;
        }

        if (loadingImage != null && loadingAnimation != null) {
            loadingAnimation.stop();
        }

        // super.dismiss runs only while the decor view is attached, which skips a window that was
        // never added or has already been removed.
        if (w.getDecorView().getParent() != null) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        if (loadingImage != null && loadingAnimation != null) {
            loadingAnimation.start();
        }
    }
}
