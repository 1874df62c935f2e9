package com.wellevia.dfga.sdk.upload;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.ServerResult;
import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.manager.cache.UploadFailedTimesCache;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.List;

/**
 * Handles type "1" and is the head of the default chain.
 */
public final class ClientLogUpload extends UploadEventHandler {

    @Override
    public void uploadEvents(DeviceInfo deviceInfo, long piece) {
        List<Event> rcInfoList = getTopEventList(piece, "1");
        // The stop flag skips the upload but keeps the stored rows.
        boolean stopUpload = ConfigManager.getInstance().isClientLogUploadStopped(mContext);
        boolean ifReachedUploadFailedTimes = UploadFailedTimesCache.ifReachedFailedLimitation();
        Logger.d("ZRL->eventSize = " + (rcInfoList == null ? "event is empty" : rcInfoList.size()) + ", ifReachedUploadFailedTimes:" + ifReachedUploadFailedTimes);
        // This limit is shared with AppEventUpload.
        if (ifReachedUploadFailedTimes) {
            return;
        }
        if (rcInfoList != null && rcInfoList.size() > 0 && !stopUpload) {
            // 执行上报rc信息
            ServerResult uploadRCInfoResult = NetService.uploadEventsSync(mContext, rcInfoList);
            checkOrReUpload(uploadRCInfoResult, rcInfoList);
        }
    }

    public ClientLogUpload(UploadEventHandler nextHandler) {
        super(nextHandler);
    }

    @Override
    public void uploadEvent(Context context, String type) {
        if ("1".equals(type)) {
            uploadClientAndMonitorEvents(context);
        } else {
            super.uploadEvent(context, type);
        }
    }

    @Override
    public int getPiece() {
        // Must be greater than 0, because computeTimes divides by it.
        return ConfigManager.getInstance().getClientLogPieces(mContext);
    }

    @Override
    public long getEventSize() {
        return getEventSize("1");
    }

    /**
     * On success the rows are deleted and counted and the shared failure counter is reset. On
     * failure only the counter grows.
     */
    public void checkOrReUpload(ServerResult result, List<Event> eventList) {
        boolean uploadResult = (result != null && result.getResult() == 0);
        if (uploadResult) {
            deleteUploadSuccessEvents(eventList);
            updateCount(eventList);
            UploadFailedTimesCache.resetFailedTimer();
            Logger.d("upload rc event succeed.");
        } else {
            UploadFailedTimesCache.increaseFailedTimer();
            Logger.e("upload rc event failed.");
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

    private void updateCount(List<Event> eventList) {
        int gameEventCount = 0;
        for (int i = 0; i < eventList.size(); i++) {
            Event event = eventList.get(i);
            // Only source type "0" counts toward uploaded events.
            if (event.getSourceType().equals(String.valueOf(0))) {
                gameEventCount++;
            }
        }
        GeneratedEventCounterCache.increaseCountOfUploadedEvents(mContext, gameEventCount);
    }
}
