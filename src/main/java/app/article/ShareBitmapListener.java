/*
 * Image-load listener that passes a share image to the web fragment through its message handler.
 * On failure it posts message 1. On success it stores the bitmap and this listener's URL on the
 * fragment and posts message 0.
 */
package app.article;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureWebFragment;

public final class ShareBitmapListener implements RequestListener<Bitmap> {
    public final AllFutureWebFragment fragment;
    public final String url;

    public ShareBitmapListener(final AllFutureWebFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(final GlideException exception, final Object model, final Target target, final boolean isFirstResource) {
        this.fragment.messageHandler.sendEmptyMessage(1);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // The fields are written before the message is posted, so they are already set when the
        // handler processes message 0.
        this.fragment.shareBitmap = bitmap;
        this.fragment.shareUrl = this.url;
        this.fragment.messageHandler.sendEmptyMessage(0);
        // Returning true tells the image loader the result is handled, so it skips delivering the
        // bitmap to the target; the failure path returns false so default failure handling still
        // runs.
        return true;
    }
}
