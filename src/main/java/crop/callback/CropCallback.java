package crop.callback;

import android.graphics.Bitmap;

/**
 * The crop result callback (missing from the first commit): the cropped or loaded bitmap, or the failure. The crop
 * screen tells it as onBitmapCropped/onCropFailure.
 */
public interface CropCallback {
    void onSuccess(Bitmap bitmap);

    void onError(Throwable throwable);

    default void onBitmapCropped(Bitmap bitmap) {
        onSuccess(bitmap);
    }

    default void onCropFailure(Throwable throwable) {
        onError(throwable);
    }
}
