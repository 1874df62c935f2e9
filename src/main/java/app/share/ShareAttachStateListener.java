/*
 * Attach-state listener for the share popup. On both attach and detach it walks the popup's top
 * items, then its bottom items.
 */
package app.share;

import android.view.View;

public class ShareAttachStateListener implements View.OnAttachStateChangeListener {
    public final SharePopup popup;

    public ShareAttachStateListener(SharePopup sharePopup) {
        this.popup = sharePopup;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        SharePopup sharePopup = this.popup;
        // Each loop only checks entries: a null item throws NullPointerException, and non-null
        // items are left untouched.
        for (ShareItem shareItem : sharePopup.topItems) {
            if (shareItem == null) {
                throw null;
            }
        }
        for (ShareItem shareItem2 : sharePopup.bottomItems) {
            if (shareItem2 == null) {
                throw null;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        SharePopup sharePopup = this.popup;
        for (ShareItem shareItem : sharePopup.topItems) {
            if (shareItem == null) {
                throw null;
            }
        }
        for (ShareItem shareItem2 : sharePopup.bottomItems) {
            if (shareItem2 == null) {
                throw null;
            }
        }
    }
}
