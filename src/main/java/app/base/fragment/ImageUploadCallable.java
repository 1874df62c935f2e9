/*
 * Uploads the activity's original image file as a multipart form to the image upload endpoint
 * under the normal base URL, and returns the fileName field of the JSON reply.
 */
package app.base.fragment;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import app.config.AppConfigManager;
import app.net.http.HttpClientHolder;

import com.alibaba.fastjson.JSON;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ImageUploadCallable implements Callable<String> {
    public final UploadPicturesActivity activity;

    public ImageUploadCallable(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call() throws IOException {

        File file = new File(this.activity.getOrgImageUrl());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Form part userfile with a fixed file name; the null media type sends the bytes without a
        // Content-Type.
        builder.addFormDataPart("userfile", "reportImage.jpg", RequestBody.create(null, file));
        MultipartBody requestBody = builder.build();
        Request.Builder url = new Request.Builder()
                .url(AppConfigManager.getIntance().getNetConfig().getNormalBaseUrl() +
                        "/api/m/common/future/upload/image");
        Request request = url.post(requestBody)
                .build();
        // execute() blocks, so call() must run off the main thread; network and read failures
        // surface as IOException.
        ResponseBody responseBody = HttpClientHolder.getInstance().httpClient.newCall(request).execute().body();
        // The body is parsed without checking the HTTP status, and a reply without fileName gives
        // null.
        return JSON.parseObject(responseBody.string()).getString("fileName");
    }
}
