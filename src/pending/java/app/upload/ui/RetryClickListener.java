/*
 * Retry handler that only shows the activity's popupWindow; that popup must exist before the first
 * click.
 */
package app.upload.ui;

import android.view.View;

import com.brimemex.future.marble.common.upload.ui.UploadPicFailActivity;

public class RetryClickListener implements View.OnClickListener {
    public final UploadPicFailActivity activity;

    public RetryClickListener(UploadPicFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        this.activity.popupWindow.show();
    }
}
