/*
 * Reports the outcome of an upload call back to UploadPicService: a received value passes datas to
 * updateItemsStatus with UPLOAD_INFO_SUCCESS, and an error passes them with UPLOAD_INFO_FAILURE.
 */
package app.upload;

import app.net.rx.ApiObserver;
import app.upload.model.UploadStatus;

import com.brimemex.future.marble.common.upload.model.UploadPicService;

import java.util.List;

public class UploadCallback extends ApiObserver<Object> {

    public final List datas;
    public final UploadPicService service;

    public UploadCallback(UploadPicService service, List datas) {
        this.service = service;
        this.datas = datas;
    }

    @Override
    public void onNext(Object file) {
        // The emitted value is ignored; only its arrival matters.
        UploadPicService.updateItemsStatus(service, datas, UploadStatus.UPLOAD_INFO_SUCCESS);
    }

    @Override
    public void onError(Throwable e) {
        UploadPicService.updateItemsStatus(service, datas, UploadStatus.UPLOAD_INFO_FAILURE);
    }

    @Override
    public void onComplete() {
    }
}
