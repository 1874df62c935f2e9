/*
 * Runnable that loads a scaled bitmap from a local path, rotates it with CommonUtils.rotateBitmap
 * using the same path, and sets the result on the crop activity's cropImageView.
 */
package app.media.ui;

import android.graphics.Bitmap;

import com.brimemex.future.marble.moudle.imagepicker.activity.CropImageActivity;

import app.util6.CommonUtils;

public class BitmapLoadTask implements Runnable {
    public final CropImageActivity activity;
    public final String targetLocalUrl;

    public BitmapLoadTask(CropImageActivity cropImageActivity, String str) {
        this.activity = cropImageActivity;
        this.targetLocalUrl = str;
    }

    @Override
    public void run() {
        final Bitmap loadScaledBitmap = CommonUtils.loadScaledBitmap(targetLocalUrl);
        final Bitmap rotateBitmap = CommonUtils.rotateBitmap(targetLocalUrl, loadScaledBitmap);
        // This touches a view, so run must execute on the main thread, for example by posting it
        // to a main-thread Handler.
        activity.cropImageView.setImageBitmap(rotateBitmap);
    }
}
