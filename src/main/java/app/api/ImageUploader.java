/*
 * Uploads JPEG bytes as a multipart form to an image endpoint under the current normal base URL.
 * It returns the fileUrl found in the response's data object and rethrows any failure unchanged.
 */
package app.api;

import com.alibaba.fastjson.JSON;
import com.brimemex.dls.marble.config.NetAppConfig;

import app.config.AppConfigManager;
import app.net.http.HttpClientHolder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ImageUploader {

    //region 网络配置

    public static String getUploadUrl() {
        NetAppConfig config = AppConfigManager.getIntance().getNetConfig();
        // This is plain string concatenation, so a base URL ending in a slash gives a double
        // slash.
        return config.getNormalBaseUrl() + "/api/m/common/future/upload/image";
    }

    //endregion

    /**
     * 上传图片，返回图片地址
     */
    public static String uploadImage(byte[] toUpload) {
        try {
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userfile", "posting_" + System.currentTimeMillis() + ".jpg",
                            RequestBody.create(MediaType.get("image/jpeg"), toUpload, 0, toUpload.length))
                    .build();
            Request request = new Request.Builder()
                    .url(getUploadUrl())
                    .post(requestBody)
                    .build();

            // execute is synchronous, so on Android this must run off the main thread.
            ResponseBody body = HttpClientHolder.getInstance().httpClient.newCall(request).execute().body();
            // A missing data object makes the chain below throw, while a missing fileUrl returns
            // null.
            String responseStr = body.string();
            //noinspection ConstantConditions
            return JSON.parseObject(responseStr)
                    .getJSONObject("data")
                    .getString("fileUrl");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 原样抛出受检异常，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so checked exceptions escape undeclared;
        // the erased cast checks nothing.
        throw (T) thrown;
    }

}
