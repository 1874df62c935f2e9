package app.media.gif;

/**
 * The compress tasks' hand-back: the WeChat and Weibo tasks give their finished image object, the
 * QQ task the path of the saved file.
 */
public final class ImageCompressUtils {
    private ImageCompressUtils() {
    }

    public interface Callback {
        void onResult(Object result);
    }
}
