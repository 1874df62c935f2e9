package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ui.image.callback.LifecycleCallback;

/**
 * The app's image entry points over Glide: requests, sized image urls, the record of what has been
 * loaded, saving an image or bitmap to a folder, and clearing the disk cache.
 */
public final class ImageCache {
    /** Urls loaded in this process: their images are in Glide's caches. */
    public static final Set<String> cachedUrls = Collections.synchronizedSet(new HashSet<>());

    private ImageCache() {
    }

    public static ImageRequest newRequest(Context context) {
        return new ImageRequest(context);
    }

    /**
     * The url of the image at the given size: w and h as query parameters (a size of 0 is left
     * out), plus crop=1 when cast asks for the image cropped to that size. A url without a size
     * comes back unchanged.
     */
    public static String loadImage(String url, int width, int height, boolean cast) {
        if (url == null || url.isEmpty() || (width <= 0 && height <= 0)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        if (width > 0) {
            builder.append("w=").append(width);
        }
        if (height > 0) {
            builder.append(width > 0 ? "&" : "").append("h=").append(height);
        }
        if (cast) {
            builder.append("&crop=1");
        }
        return builder.toString();
    }

    public static String buildThumbnailUrl(String url, int width, int height, boolean cast) {
        return loadImage(url, width, height, cast);
    }

    public static boolean isCached(String url) {
        return url != null && cachedUrls.contains(url);
    }

    /**
     * Downloads the image (through Glide's disk cache) on a background thread and copies it to
     * dir/name, keeping its suffix; the listener, if any, hears the result on the main thread.
     */
    public static void saveImage(Context context, String url, String dir, String name, LifecycleCallback listener) {
        new Thread(() -> {
            boolean saved;
            try {
                File cached = Glide.with(context).downloadOnly().load(url).submit().get();
                int dot = url.lastIndexOf('.');
                String suffix = dot > url.lastIndexOf('/') && url.length() - dot <= 5 ? url.substring(dot) : ".jpg";
                saved = copy(new FileInputStream(cached), new File(dir, name + suffix));
            } catch (Exception e) {
                saved = false;
            }
            report(listener, saved);
        }).start();
    }

    /** Writes the bitmap as dir/name.png, then tells the listener, if any, on the main thread. */
    public static void saveBitmap(Context context, Bitmap bitmap, String dir, String name, LifecycleCallback listener) {
        boolean saved;
        File file = new File(dir, name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            saved = false;
        }
        report(listener, saved);
    }

    /** Runs on a background thread, as Glide requires. */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
        cachedUrls.clear();
    }

    private static boolean copy(InputStream in, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }

    private static void report(LifecycleCallback listener, boolean saved) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (saved) {
                listener.onSaveSuccess();
            } else {
                listener.onSaveFailure();
            }
        });
    }
}
