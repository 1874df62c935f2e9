/*
 * Error handler for the upload screen that hides its loading overlay and shows a centred failure
 * toast.
 */
package app.base.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.toast.ToastType;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer<Throwable> {

    public final UploadPicturesActivity activity;

    public LoadErrorConsumer(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable th) {
        RelativeLayout relativeLayout = this.activity.findViewById(R.id.pb_loading_layout);
        // INVISIBLE hides the overlay but keeps its space in the layout.
        relativeLayout.setVisibility(View.INVISIBLE);
        // Shows the searchimage_failed string with ToastType.NONE; the throwable itself is neither
        // shown nor logged.
        AppUtils2.showStatusToast(
                ToastType.NONE,
                ResourceUtils.getString(R.string.searchimage_failed),
                Gravity.CENTER
        );
    }
}
