/*
 * Static access to app resources through one application context taken at class load. Unit
 * conversions use TypedValue.applyDimension with the current display metrics, and dp2pxInt adds
 * rounding that never turns a nonzero dp into 0. The other helpers load drawables, bitmaps,
 * strings, colors, screen size and asset text. The tail of the class adds alternate names that
 * delegate to these helpers.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import androidx.appcompat.content.res.AppCompatResources;

import com.brimemex.future.marble.MyApplication;

public class ResourceUtils {
    /**
     * Read from MyApplication.appContext on first class load; DensityUtils also reads it during
     * its own initialization.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context = MyApplication.appContext;

    /**
     * dp转成px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(float dp) {
        // Truncates toward zero, so 1.5 px becomes 1 and a small positive dp can give 0; dp2pxInt
        // rounds instead.
        return (int) dp2Px(dp);
    }

    public static float dp2Px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2pxInt(float dp) {
        final float px = dp2Px(dp);
        // Rounds half away from zero: at density 2, dp 0.3 gives px 0.6, which rounds to 1, and dp
        // -0.3 rounds to -1.
        final int rounded = (int) (px >= 0 ? px + 0.5f : px - 0.5f);
        // A nonzero dp that still rounds to 0 becomes 1 or -1 by its sign; at density 1, dp 0.2
        // gives 0.2 px, rounded 0, returned 1.
        if (rounded != 0) {
            return rounded;
        }
        if (dp == 0) {
            return 0;
        }
        if (dp > 0) {
            return 1;
        }
        return -1;
    }

    public static float sp2Px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static Drawable getDrawable(int drawable) {
        if (drawable == 0) return null;
        return AppCompatResources.getDrawable(context, drawable);
    }

    /**
     * 读取assets中的文本文件
     */
    public static String readAssetText(String fileName) {
        // Any exception, including a missing asset, is printed and null is returned. On success
        // every line ends with a newline, the last one included, and an empty file gives an empty
        // string.
        try {
            AssetManager am = MyApplication.appContext.getResources().getAssets();
            // try-with-resources closes the reader chain, and with it the asset stream, even when
            // reading fails.
            try (InputStreamReader inputStreamReader = new InputStreamReader(
                    am.open(fileName));
                 BufferedReader br = new BufferedReader(inputStreamReader)) {
            String str;
            StringBuilder sb = new StringBuilder();
            while ((str = br.readLine()) != null) {
                sb.append(str);
                sb.append("\n");
            }
            return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解码指定资源id的图片
     */
    public static Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(MyApplication.appContext.getResources(), id);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        try {
            // A BitmapDrawable returns its getBitmap result directly and is not drawn.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Each side is at least 2 px, so a drawable without an intrinsic size (which reports
            // -1) still draws into a 2x2 bitmap.
            int width = Math.max(drawable.getIntrinsicWidth(), 2);
            int height = Math.max(drawable.getIntrinsicHeight(), 2);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String[] getStringArray(int id){
        return context.getResources().getStringArray(id);
    }

    public static String getString(int resId){
        return context.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args){
        return context.getString(resId, args);
    }

    public static int getColor2(int resId){
        // Uses the theme-less Resources.getColor(int), so the color is resolved without any theme.
        return context.getResources().getColor(resId);
    }

    public static int getScreenWidth(){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // The names below are the ones callers use (here and as app.util.ResUtils) for the helpers above.

    public static int dpToPxInt(float dp) {
        return dpToPx(dp);
    }

    /**
     * dpToPxRounded, dp2px and dp2pxRound all share dp2pxInt's round-away-from-zero rule that
     * never returns 0 for a nonzero dp.
     */
    public static int dpToPxRounded(float dp) {
        return dp2pxInt(dp);
    }

    public static int dp2px(float dp) {
        return dp2pxInt(dp);
    }

    public static int dp2pxRound(float dp) {
        return dp2pxInt(dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp2Px(dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp2Px(dp);
    }

    public static float spToPx(float sp) {
        return sp2Px(sp);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static int res2Color(int resId) {
        return getColor2(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static String[] getArrayString(int id) {
        return getStringArray(id);
    }

    public static Bitmap getBitmap(int id) {
        return loadBitmap(id);
    }

}
