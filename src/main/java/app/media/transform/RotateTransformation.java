/*
 * Glide transformation that rotates each bitmap by the EXIF rotation read from the file at path.
 * The incoming bitmap is returned unchanged when the file's type is unknown, when it is PNG, when
 * its rotation is zero, or when rotating fails.
 */
package app.media.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.util6.CommonUtils;

public class RotateTransformation extends BitmapTransformation {

  public String path;

  public RotateTransformation(String path) {
    this.path = path;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The key depends only on the path's hashCode, so paths with equal hash codes share cached
    // results.
    messageDigest.update(("rotate_"+ path.hashCode()).getBytes());
  }

  @Override
  public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
      int outHeight) {

    String path = this.path;
    int degree = 0;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A bounds-only decode reads the mime type without loading pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    String mimeType = options.outMimeType;
    // PNG files carry no EXIF orientation
    if(!TextUtils.isEmpty(mimeType) && !mimeType.equals("image/png")){
        degree =  CommonUtils.getExifRotation(path);
    }
    if (degree != 0) {

      try {

        Matrix matrix = new Matrix();
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        matrix.setRotate(degree);
        // Filtering is on, and for 90 or 270 degrees the new bitmap has its width and height
        // swapped.
        toTransform = Bitmap.createBitmap(toTransform, 0, 0, width, height, matrix, true);

      } catch (Exception e) {
        // On failure the original bitmap is returned.
        e.printStackTrace();
      }

    }

    return toTransform;
  }
}
