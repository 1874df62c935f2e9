/*
 * Static dp-to-pixel and color-alpha helpers; density is read once at class load from
 * ResourceUtils.context.
 */
package app.util;

/**
 * <p/>
 * dp转px及颜色透明度的工具类
 */
public class DensityUtils {
    public static final float density = ResourceUtils.context.getResources().getDisplayMetrics().density;

    static {
        float scaledDensity = ResourceUtils.context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * dp转成px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int withAlpha(float alpha, int color) {
        // alpha is a fraction: 0.5 gives (int)127.5 = 127, and values outside 0 to 1 clamp to 0 or
        // 255.
        int alphaByte = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (color & 0xffffff) + (alphaByte << 24);
    }
}
