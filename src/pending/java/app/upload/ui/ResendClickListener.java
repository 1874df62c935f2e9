/*
 * Per-item resend handler for the failed-upload list. It asks the bound upload service to start
 * uploading this one item again. When the activity has no service binder, the click does nothing.
 */
package app.upload.ui;

import android.view.View;

import app.upload.model.UploadItem;

import com.brimemex.future.marble.common.upload.model.UploadPicService;
import com.brimemex.future.marble.common.upload.ui.UploadPicFailActivity;

public class ResendClickListener implements View.OnClickListener {
    public final UploadPicFailActivity.PicFailAdapter adapter;
    public final UploadItem item;

    public ResendClickListener(UploadPicFailActivity.PicFailAdapter adapter, UploadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View it) {
        UploadPicService.LocalBinder localBinder = this.adapter.getActivity().uploadServiceBinder;
        if (localBinder != null) {
            UploadPicService.startUpload(localBinder.getService(), this.item);
        }
    }
}
