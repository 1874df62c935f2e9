package com.wellevia.dfga.sdk.upload;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.ServerResult;
import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.List;

/**
 * Handles type "2" and uses the base getPiece. It never checks or updates the shared failure
 * counter.
 */
public final class LogxUpload extends UploadEventHandler {
    @Override
    public void uploadEvents(DeviceInfo deviceInfo, long piece) {
        List<Event> logxList = getTopEventList(piece, "2");
        // When stopped, rows are kept and no request is sent.
        boolean stopUpload = ConfigManager.getInstance().isMonitorLogUploadStopped(mContext);
        Logger.d("logx ZRL->eventSize = " + (logxList == null ? "event is empty" : logxList.size()));
        if (logxList != null && logxList.size() > 0 && !stopUpload) {
            // 执行上报网络请求日志
            ServerResult uploadRCInfoResult = NetService.uploadNetRequestSuccessEventSync(mContext, logxList);
            checkOrReUpload(uploadRCInfoResult, logxList);
        }
    }

    public LogxUpload(UploadEventHandler nextHandler) {
        super(nextHandler);
    }

    @Override
    public long getEventSize() {
        long eventSize = getEventSize("2");
        Logger.d("eventSize = " + eventSize);
        return eventSize;
    }

    @Override
    public void uploadEvent(Context context, String type) {
        if ("2".equals(type)) {
            uploadClientAndMonitorEvents(context);
        } else {
            super.uploadEvent(context, type);
        }
    }

    /**
     * Failures here leave the stored rows and touch no counter.
     */
    public void checkOrReUpload(ServerResult result, List<Event> eventList) {
        boolean uploadResult = (result != null && result.getResult() == 0);
        if (uploadResult) {
            deleteUploadSuccessEvents(eventList);
            Logger.d("upload net event succeed.");
        } else {
            Logger.e("upload net event failed.");
        }
    }

    public void deleteUploadSuccessEvents(List<Event> eventList) {
        boolean ifDeleteSuccess = DBManager.getInstance().deleteUploadedEvents(mContext, eventList);
        Logger.d("delete result: " + ifDeleteSuccess);
        if (!ifDeleteSuccess) {
            // One retry only, and its result is ignored.
            DBManager.getInstance().deleteUploadedEvents(mContext, eventList);
        }
    }
}
