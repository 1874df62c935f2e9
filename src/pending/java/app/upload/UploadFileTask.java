/*
 * Uploads one local file as a multipart request when run. The target URL is built from the given
 * url, the literal "?xxZhu=" and the file path, and that same string is what DownloadManager's
 * listeners and redirectListeners are told about. On success the response text goes to
 * notifySuccess for both lists; any exception, whether raised while building the body or during
 * the call, goes to notifyError for both lists instead.
 */
package app.upload;

import app.util3.Utils;

import g1.a0;
import g1.d0;
import g1.e0;
import g1.f;
import g1.g0;
import g1.z;

import net.zendezo.AuthController;
import net.zendezo.DownloadManager;

import java.io.File;
import java.net.URLConnection;

public class UploadFileTask implements Runnable {
    public String uploadUrl;
    public String filePath;

    public UploadFileTask(String url, String filePath) {
        uploadUrl = Utils.concat3(url, "?xxZhu=", filePath);
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        try {
               /*
             * 设置上传文件
             */
            File file = new File(filePath);
            AuthController.Builder multipartBuilder = new AuthController.Builder();
            multipartBuilder.c(a0.g);
            String fileName = file.getName();
            // The content type is looked up from the file name; a name with no known type falls
            // back to application/octet-stream.
            String FileNameMap = URLConnection.getFileNameMap().getContentTypeFor(fileName);
            if (FileNameMap == null) {
                FileNameMap = "application/octet-stream";
            }
            // The part is named "file" and carries the file's name together with that content
            // type.
            multipartBuilder.a("file", file.getName(), g0.c(z.c(FileNameMap), file));
            AuthController multipartBody = multipartBuilder.b();

	        /*
             * 构造Request->Call->responce
	         */
            e0.a requestBuilder = new e0.a();
            requestBuilder.i(uploadUrl);
            requestBuilder.f(multipartBody);//传文件
            e0 request = requestBuilder.b();
            try {
                try {
                    // The call result is cast to d0 before its text is read; if the cast or the
                    // read throws, this inner catch reports the error.
                    f call = DownloadManager.getInstance().client.a(request);
                    d0 response = (d0) call;
                    String data = response.V().h.h();
                    m1.a.a.d_4.a("收到responce:"+uploadUrl+"的response是：" + data, new Object[0]);
                    DownloadManager manager = DownloadManager.getInstance();
                    manager.notifySuccess(manager.listeners, uploadUrl, data);
                    manager.notifySuccess(manager.redirectListeners, uploadUrl, data);
                } catch (Exception e) {
                    m1.a.a.d_4.b(e, "收到error:" + uploadUrl+"的错误是：", new Object[0]);
                    DownloadManager manager = DownloadManager.getInstance();
                    manager.notifyError(manager.listeners, uploadUrl, e);
                    manager.notifyError(manager.redirectListeners, uploadUrl, e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DownloadManager manager = DownloadManager.getInstance();
                manager.notifyError(manager.listeners, uploadUrl, e);
                manager.notifyError(manager.redirectListeners, uploadUrl, e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DownloadManager manager = DownloadManager.getInstance();
            manager.notifyError(manager.listeners, uploadUrl, e);
            manager.notifyError(manager.redirectListeners, uploadUrl, e);
        }
    }
}
