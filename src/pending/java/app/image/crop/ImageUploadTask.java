package app.image.crop;

import android.graphics.Bitmap;

import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;

import app.net.http.HttpClientHolder;
import app.net.upload.UploadBody;
import d.d.a.a;

import g1.a0;
import g1.d0;
import g1.e0;

import java.util.concurrent.Callable;

/**
 * Callable that uploads the bitmap as form field "userfile" and returns the fileName string from
 * the response.
 */
public class ImageUploadTask implements Callable {
    public final CropResultActivity activity;
    public final Bitmap bitmap;

    // uploads the bitmap and returns the file name from the response's data object
    @Override
    public Object call() throws Exception {
        final UploadBody.Builder builder = new UploadBody.Builder();
        builder.setType(a0.g);
        // The part is named searchImage.jpg, but MultipartImageBody writes PNG bytes.
        builder.addFormDataPart("userfile", "searchImage.jpg", new MultipartImageBody(this));
        final UploadBody filebody = builder.build();
        final e0.a reqBuilder = new e0.a();
        // activity.sessionKey is used as the URL prefix, so it must hold the address the path is
        // appended to.
        reqBuilder.i(activity.sessionKey + "/api/m/upload/n/public/v1");
        reqBuilder.f(filebody);
        final e0 request = reqBuilder.b();
        final d0 call = (d0)HttpClientHolder.getInstance().httpClient.a(request);

        // Reads the response and parses it in the calling thread. The caller decides which thread
        // that is.
        return a.q(call.V().h.h()).A("data").B("fileName");
    }

    public ImageUploadTask(CropResultActivity activity, Bitmap bitmap) {
        super();

        this.activity = activity;
        this.bitmap = bitmap;
    }
}
