/*
 * A Glide bitmap transformation that center-crops the source to the target's aspect ratio and
 * draws it into a pooled bitmap with rounded corners. transform picks the crop size and scales the
 * corner radius from target units to crop pixels. It shifts a BitmapShader so the crop is
 * centered, paints one rounded rectangle, then paints the bitmap back over each corner whose flag
 * is false so that corner stays square. The result is wrapped for return to the same pool.
 */
package ui.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Crops the bitmap to the target aspect ratio and rounds its corners.
 * A corner whose flag is false is drawn square.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    public BitmapPool bitmapPool;
    public float radius;

    /**
     * All four flags start false, so every corner stays square until the ones to round are set.
     */
    public boolean roundTopLeft = false;
    public boolean roundTopRight = false;
    public boolean roundBottomLeft = false;
    public boolean roundBottomRight = false;

    /**
     * The pool comes from the Glide singleton for this context, and transform draws into a bitmap
     * taken from it.
     */
    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> source,
                       int targetWidth, int targetHeight) {
        Bitmap bitmap = source.get();
        int finalWidth, finalHeight;
        // Landscape target: keep the full width and derive the height from the ratio, so a
        // 1000x800 bitmap with a 200x100 target gives 1000x500.
        if (targetWidth > targetHeight) {
            finalWidth = bitmap.getWidth();
            finalHeight = (int) ((float) bitmap.getWidth() * ((float) targetHeight / (float) targetWidth));
            // Falls back to full height when the bitmap is too short: a 400x100 bitmap with a
            // 300x100 target first gives 400x133, which is reset to 300x100.
            if (finalHeight > bitmap.getHeight()) {
                finalHeight = bitmap.getHeight();
                finalWidth = (int) ((float) bitmap.getHeight() * ((float) targetWidth / (float) targetHeight));
            }
        } else if (targetWidth < targetHeight) {
            // Portrait target mirrors the landscape case, keeping the full height first and
            // switching to full width when the derived width exceeds the bitmap.
            finalHeight = bitmap.getHeight();
            finalWidth = (int) ((float) bitmap.getHeight() * ((float) targetWidth / (float) targetHeight));
            if (finalWidth > bitmap.getWidth()) {
                finalWidth = bitmap.getWidth();
                finalHeight = (int) ((float) bitmap.getWidth() * ((float) targetHeight / (float) targetWidth));
            }
        } else {
            // With equal target sides, the square's side is the bitmap's shorter side.
            finalWidth = finalHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }
        // scale the radius to the cropped bitmap's size
        float scaledRadius = (float) finalHeight / (float) targetHeight * radius;

        // With the 1000x500 crop for a 100-high target, a radius of 8 becomes 40 pixels here, so
        // it shows as 8 once the bitmap is scaled down. ARGB_8888 keeps alpha, so pixels outside
        // the rounded corners stay transparent.
        Bitmap toTransform = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(toTransform);

        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half the trimmed width and height; translating the shader by their negatives centers the
        // crop, so in the 1000x800 example dy is 150 and source rows 150 to 649 are drawn.
        int dx = (bitmap.getWidth() - finalWidth) / 2;
        int dy = (bitmap.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rectangle covers the whole output bitmap, which is exactly finalWidth by
        // finalHeight.
        RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());

        canvas.drawRoundRect(rect, scaledRadius, scaledRadius, paint);

        // Each helper paints a radius-sized square with the same shader over its corner, refilling
        // the rounded-off pixels so that corner ends up square.
        drawTopLeftRoundRect(canvas, paint, scaledRadius);
        drawTopRightRoundRect(canvas, paint, scaledRadius);
        drawBottomLeftRoundRect(canvas, paint, scaledRadius);
        drawBottomRightRoundRect(canvas, paint, scaledRadius);

        return BitmapResource.obtain(toTransform, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private void drawRoundRect(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private void drawTopLeftRoundRect(Canvas canvas, Paint paint, float radius) {
        if (!roundTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
    }

    private void drawTopRightRoundRect(Canvas canvas, Paint paint, float radius) {
        if (!roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
    }

    private void drawBottomLeftRoundRect(Canvas canvas, Paint paint, float radius) {
        if (!roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
    }

    private void drawBottomRightRoundRect(Canvas canvas, Paint paint, float radius) {
        if (!roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }
    }
}
