package mine.avatar.task;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.FutureCropImageActivity;

import net.zendezo.AuthController;

import app.net.http.HttpClientHolder;

import com.alibaba.fastjson.JSON;

import g1.a0;
import g1.d0;
import g1.e0;
import g1.g0;
import g1.z;

import java.util.concurrent.Callable;

/**
 * Uploads the cropped JPEG and returns the value found under the keys data, then imageUrl.
 */
public class AvatarUploadTask implements Callable{
    public final byte[] imageBytes;
    public final String uploadUrl;
    public final FutureCropImageActivity activity;

    public AvatarUploadTask(FutureCropImageActivity activity, byte[] imageBytes, String uploadUrl) {
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.uploadUrl = uploadUrl;
    }

    /**
     * Nothing is caught here, so any failure is thrown out of call.
     */
    @Override
    public Object call() throws Exception {
        AuthController data = new AuthController.Builder()
                .setType(a0.g)
                .addFormDataPart("userfile", "crop.jpg", g0.d(z.c("image/jpeg"), imageBytes))
                .build();

        e0 aReq = new e0.a()
                .i(uploadUrl)
                .f(data)
                .b();

        return a.q(((d0) HttpClientHolder.getInstance().httpClient.a(aReq)).V().h.h()).A("data").B("imageUrl");
    }
}
