// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Saves a web image into cachePath on its own thread and hands the file to the loader.
package app.view.open.utils;

import android.app.Activity;

import app.view.config.share.AsyncImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {
    public static String cachePath;
    public long startTime;
    public String url;
    public AsyncImageLoader callback;

    public final Runnable saveTask = () -> {
        File file = new File(cachePath, Integer.toHexString(url.hashCode()) + ".jpg");
        try (InputStream in = new URL(url).openStream()) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onLoaded(0, file.getAbsolutePath());
        } catch (Exception e) {
            callback.onLoaded(1, null);
        }
    };

    public ImageDownloader(Activity activity) {
    }
}
