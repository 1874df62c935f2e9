/*
 * Closes the popup on click and then calls onCompleted when a completion listener was given; the
 * builder argument is not stored.
 */
package app.share;

import android.widget.ImageView;
import android.widget.TextView;

import app.share.popup.base.DeleteChannel;

public class ShareActionEntry extends DeleteChannel {

    public final ShareCompletionCallback listener;

    public ShareActionEntry(SharePopupBuilder builder, ShareCompletionCallback listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(ImageView icon, TextView textView, SharePopup popup) {
        popup.dismiss();
        if (this.listener != null) {
            this.listener.onCompleted();
        }
    }
}
