/*
 * Close-button handler. If the activity holds an upload service binder, it stops that service,
 * then it always finishes the activity.
 */
package app.upload.ui;

import android.view.View;

import com.brimemex.future.marble.common.upload.model.UploadPicService;
import com.brimemex.future.marble.common.upload.ui.UploadPicFailActivity;

public class CloseClickListener implements View.OnClickListener {
    public final UploadPicFailActivity activity;

    public CloseClickListener(UploadPicFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        UploadPicService.LocalBinder localBinder = this.activity.uploadServiceBinder;
        // The binder is null when the service is not bound; the activity still finishes.
        if (localBinder != null) {
            localBinder.getService().stopSelf();
        }
        this.activity.finish();
    }
}
