// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Scales a local image to at most 140 pixels a side into the cache next to it.
package app.view.config.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ScaleRunnable implements Runnable {
    private final String path;
    private final ScaleResultHandler handler;

    public ScaleRunnable(String path, ScaleResultHandler handler) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            handler.obtainMessage(0, 1, 0, null).sendToTarget();
            return;
        }
        float factor = Math.min(1f, 140f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * factor)),
                Math.max(1, (int) (bitmap.getHeight() * factor)), true);
        File out = new File(new File(path).getParentFile(), "scaled_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            handler.obtainMessage(0, 0, 0, out.getAbsolutePath()).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(0, 1, 0, null).sendToTarget();
        }
    }
}
