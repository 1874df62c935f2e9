package app.media.ui;

import android.graphics.Bitmap;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumPreviewActivity;

import d.g.a.r.k.b;

/**
 * Load target that puts the decoded bitmap into the holder's image view.
 */
public class ImageTarget extends d.g.a.r.j.h {

    public final PickerAlbumPreviewActivity.PreviewViewHolder previewViewHolder;

    public ImageTarget(PreviewAdapter previewAdapter, PickerAlbumPreviewActivity.PreviewViewHolder previewViewHolder2) {
        this.previewViewHolder = previewViewHolder2;
    }

    @Override
    public void b(Object obj, b transition) {
        // Always a Bitmap, since PreviewAdapter requests bitmaps for this target.
        Bitmap bitmap = (Bitmap) obj;
        previewViewHolder.imageView.setImageBitmap(bitmap);
    }
}
