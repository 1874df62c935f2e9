/*
 * Uploads a bitmap as a multipart form and returns the file name from the server reply. call()
 * blocks on the HTTP request, so it must run off the main thread. The bitmap bytes come from
 * MultipartImageBody, which reads them from this task.
 */
package app.image.crop;

import android.graphics.Bitmap;

import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;

import app.net.http.HttpClientHolder;
import okhttp3.MultipartBody;
import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Request;

import java.util.concurrent.Callable;

public class ImageUploadTask implements Callable {
    public final CropResultActivity activity;
    public final Bitmap bitmap;

    // uploads the bitmap and returns the file name from the response's data object
    @Override
    public Object call() throws Exception {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part body reads this task's bitmap when the request is written, not at this point.
        builder.addFormDataPart("userfile", "searchImage.jpg", new MultipartImageBody(this));
        final MultipartBody filebody = builder.build();
        final Request.Builder reqBuilder = new Request.Builder();
        // The base address comes from the screen's sessionKey field, and the upload path is
        // appended to it.
        reqBuilder.url(activity.sessionKey + "/api/m/upload/n/public/v1");
        reqBuilder.post(filebody);
        final Request request = reqBuilder.build();
        final Call call = HttpClientHolder.getInstance().httpClient.newCall(request);

        // Blocks until the reply arrives; a missing body or data object, or a reply that is not
        // JSON, throws, and the exception leaves call().
        return JSON.parseObject(call.execute().body().string()).getJSONObject("data").getString("fileName");
    }

    public ImageUploadTask(CropResultActivity activity, Bitmap bitmap) {
        super();

        this.activity = activity;
        this.bitmap = bitmap;
    }
}
