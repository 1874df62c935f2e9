/*
 * Writes a bitmap to a fixed file in the app directory for image search. call() returns whether
 * the write finished as a Boolean; I/O errors are logged and turn into false instead of being
 * thrown.
 */
package app.image.crop;

import android.graphics.Bitmap;

import com.brimemex.future.marble.AHcommon.Image.CropImpActivity;

import app.config.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class SearchImageSaver implements Callable {
    public final CropImpActivity activity;
    public final Bitmap bitmap;

    @Override
    public Object call() throws Exception {
        boolean isSuccess = false;
        Bitmap bitmap = this.bitmap;
        // The leading slash in the child name still puts the file inside the parent directory.
        File searchFile = new File(StoragePaths.APP_DIR, "/search_image.jpg");
        // Deleting first means that if opening the stream fails, no earlier image stays in place.
        if (searchFile.exists()) {
            searchFile.delete();
        }


        try {
            FileOutputStream stream = new FileOutputStream(searchFile);
            // Writes PNG data; the quality value 90 has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            // Set only after close returns, so any I/O exception before this point leaves the
            // result false.
            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    public SearchImageSaver(CropImpActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
