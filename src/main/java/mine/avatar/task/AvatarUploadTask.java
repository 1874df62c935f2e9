/*
 * Uploads cropped JPEG bytes to a given URL as a multipart form and returns the image URL from the
 * JSON reply.
 */
package mine.avatar.task;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.FutureCropImageActivity;

import okhttp3.MultipartBody;

import app.net.http.HttpClientHolder;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.concurrent.Callable;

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
     * Makes a blocking network call, so it must run off the Android main thread; any I/O or parse
     * failure escapes as an exception from call.
     */
    @Override
    public Object call() throws Exception {
        MultipartBody data = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userfile", "crop.jpg", RequestBody.create(MediaType.get("image/jpeg"), imageBytes))
                .build();

        Request aReq = new Request.Builder()
                .url(uploadUrl)
                .post(data)
                .build();

        // Reads data.imageUrl from the response body. If the reply has no data object,
        // getJSONObject returns null and the chained getString call throws.
        return JSON.parseObject(((Response) HttpClientHolder.getInstance().httpClient.newCall(aReq).execute()).body().string()).getJSONObject("data").getString("imageUrl");
    }
}
