/*
 * Loads a scaled bitmap from a file path, rotates it and shows it in the crop screen's image view.
 */
package mine.avatar.task;

import android.graphics.Bitmap;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.FutureCropImageActivity;

import app.util6.CommonUtils;

public class ImageLoadTask implements Runnable {
    public final String _imagePath;
    public final FutureCropImageActivity activity;

    public ImageLoadTask(FutureCropImageActivity activity, String path) {
        this.activity = activity;
        this._imagePath = path;
    }

    /**
     * Touches a view directly, so it must run on the thread that owns imageView.
     */
    @Override
    public void run() {
        Bitmap bitmap = CommonUtils.loadScaledBitmap(this._imagePath);
        this.activity.imageView.setImageBitmap(CommonUtils.rotateBitmap(this._imagePath, bitmap));
    }
}
