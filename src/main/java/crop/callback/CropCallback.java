package crop.callback;

import android.graphics.Bitmap;

/**
 * Receives a crop's outcome, either the cropped bitmap or a failure.
 */
public interface CropCallback {

  /**
   * Called when cropping is successful.
   *
   * @param bitmap a Bitmap of the cropped image.
   */
  void onSuccess(Bitmap bitmap);

  /**
   * Called when cropping fails.
   *
   * @param t the throwable indicating the fail cause
   */
  void onError(Throwable t);

}
