package app.base.fragment;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.config.AppConfigManager;
import app.net.http.OkHttpClientManager;
import net.zendezo.MultipartBody;

import g1.a0;
import g1.d0;
import g1.e0;
import g1.g0;
import g1.j0;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Uploads the image at the activity's original path and returns the reply's fileName value.
 */
public final class ImageUploadCallable<V> implements Callable {
    public final UploadPicturesActivity activity;

    public ImageUploadCallable(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws IOException {

        File file = new File(UploadPicturesActivity.access$getOrgImageUrl$p(this.activity));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(a0.g);
        // The file is sent under form field userfile with the fixed name reportImage.jpg, whatever
        // its real name.
        builder.addFormData("userfile", "reportImage.jpg", g0.a
                .c(g0.Companion, file, null, 1));
        MultipartBody requestBody = builder.build();
        // The path starts with a slash and is appended as is to the base URL.
        e0.a url = new e0.a()
                .i(AppConfigManager.getIntance().getNetConfig().getNormalBaseUrl() +
                        "/api/m/common/future/upload/image");
        p0.y.c.j.d(requestBody, "requestBody");
        e0 request = url.f(requestBody)
                .b();
        // Network failure surfaces as IOException. call returns only once the reply is read, so it
        // belongs off the main thread.
        j0 responseBody = ((d0) OkHttpClientManager.getInstance().client.a(request)).V().h;
        p0.y.c.j.c(responseBody);
        return d.d.a.a.q(responseBody.h()).B("fileName");
    }
}
