/*
 * Glide target that puts a loaded Bitmap into a preview holder's imageView, and puts the
 * placeholder drawable back when Glide clears the load. The adapter argument is not stored.
 */
package app.media.ui;

import android.graphics.Bitmap;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumPreviewActivity;

import com.bumptech.glide.request.transition.Transition;

public class ImageTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final PickerAlbumPreviewActivity.PreviewViewHolder previewViewHolder;

    public ImageTarget(PreviewAdapter previewAdapter, PickerAlbumPreviewActivity.PreviewViewHolder previewViewHolder) {
        this.previewViewHolder = previewViewHolder;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Relies on PreviewAdapter requesting asBitmap for this target. Any other resource type
        // would throw ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        previewViewHolder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
        previewViewHolder.imageView.setImageDrawable(placeholder);
    }
}
