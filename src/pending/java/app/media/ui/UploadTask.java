/*
 * Callable that sends the cropped image bytes as a multipart form to uploadUrl through the shared
 * HTTP client. It returns a value taken from the response under the key "fileName".
 */
package app.media.ui;

import com.brimemex.future.marble.moudle.imagepicker.activity.CropImageActivity;

import app.net.http.HttpClientHolder;
import net.zendezo.MultipartRequest;

import d.d.a.a;

import g1.a0;
import g1.d0;
import g1.e0;
import g1.g0;
import g1.z;

import java.util.concurrent.Callable;

public class UploadTask implements Callable {
    public final CropImageActivity activity;
    public final byte[] imageBytes;
    public final String uploadUrl;

    public UploadTask(CropImageActivity cropImageActivity, byte[] bArr, String str) {
        this.activity = cropImageActivity;
        this.imageBytes = bArr;
        this.uploadUrl = str;
    }

    @Override
    public Object call() throws Exception {
        MultipartRequest.Builder builder = new MultipartRequest.Builder();
        builder.setType(a0.g);
        // The form field is always "userfile", with file name "crop.jpg" and content type
        // "image/jpeg", whatever format the bytes actually hold.
        builder.addFormDataPart("userfile", "crop.jpg", g0.d(z.c("image/jpeg"), this.imageBytes));
        MultipartRequest requestBody = builder.build();
        e0.a aVar = new e0.a();
        aVar.i(this.uploadUrl);
        aVar.f(requestBody);
        e0 request = aVar.b();
        return a.q(((d0) HttpClientHolder.getInstance().okHttpClient.a(request)).V().h.h()).B("fileName");
    }
}
