/*
 * Request body that compresses the upload task's bitmap straight into the HTTP sink while the
 * request is written, so no byte copy is kept in memory and the length is not known in advance.
 */
package app.image.crop;

import android.graphics.Bitmap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

public class MultipartImageBody extends RequestBody {
    public final ImageUploadTask uploadTask;

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    // writes the bitmap as PNG into the request body
    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {

        // The quality value 100 has no effect here, since PNG is lossless.
        uploadTask.bitmap.compress(Bitmap.CompressFormat.PNG, 100, sink.outputStream());
    }

    public MultipartImageBody(ImageUploadTask t) {
        this.uploadTask = t;
    }
}
