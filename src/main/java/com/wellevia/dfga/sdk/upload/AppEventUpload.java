package com.wellevia.dfga.sdk.upload;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.bean.ServerResult;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.manager.cache.UploadFailedTimesCache;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.List;

/**
 * Handles type "5" and is last in the default chain. The batch size is fixed at 10 rows.
 */
public final class AppEventUpload extends UploadEventHandler {
    public static final int MAX_EVENT_COUNT_PER_UPLOADING = 10;//单次上传最多的App日志条数

    @Override
    public void uploadEvents(DeviceInfo deviceInfo, long piece) {
        // The query runs before the failure-limit check, so it also happens on rounds that end up
        // skipped.
        List<AppEvent> appEventList = getTopAppEventList(piece, "5");
        boolean ifReachedUploadFailedTimes = UploadFailedTimesCache.ifReachedFailedLimitation();
        Logger.d("uploadEvents() ZRL->eventSize = " + (appEventList == null ? "event is empty" : appEventList.size()) + ", ifReachedUploadFailedTimes:" + ifReachedUploadFailedTimes);
        // The failure counter is static and shared with ClientLogUpload, so failures in either one
        // block both.
        if (ifReachedUploadFailedTimes) {
            return;
        }
        if (appEventList != null && appEventList.size() > 0) {
            // 执行上报APP日志存储事件
            ServerResult uploadRCInfoResult = NetService.uploadAppEventsSync(mContext, appEventList);
            Logger.d("uploadEvents() uploadRCInfoResult: " + appEventList);
            checkOrReUpload(uploadRCInfoResult, appEventList);
        }
    }

    public AppEventUpload(UploadEventHandler nextHandler) {
        super(nextHandler);
    }

    public List<AppEvent> getTopAppEventList(long piece, String type) {
        return DBManager.getInstance().getTopAppEventsByType(mContext, piece, type);
    }

    @Override
    public void uploadEvent(Context context, String type) {
        Logger.d("uploadEvent()type = " + type);
        // Only "5" is handled here. Other types go to super, which forwards them or logs them.
        if ("5".equals(type)) {
            uploadClientAndMonitorEvents(context);
        } else {
            super.uploadEvent(context, type);
        }
    }

    @Override
    public int getPiece() {
        // Ignores configuration, unlike ClientLogUpload.
        return MAX_EVENT_COUNT_PER_UPLOADING;
    }

    @Override
    public long getEventSize() {
        return getEventSize("5");
    }

    @Override
    public long getEventSize(String type) {
        return DBManager.getInstance().getAppEventSizeByType(mContext, type);
    }

    public void checkOrReUpload(ServerResult result, List<AppEvent> eventList) {
        // Success requires a non-null result with code 0.
        boolean uploadResult = (result != null && result.getResult() == 0);
        if (uploadResult) {
            deleteUploadSuccessEvents(eventList);
            updateCount(eventList);
            UploadFailedTimesCache.resetFailedTimer();
            Logger.d("upload App event succeed.");
        } else {
            // The rows are kept in the database on failure.
            UploadFailedTimesCache.increaseFailedTimer();
            Logger.e("upload App event failed.");
        }
    }

    public void deleteUploadSuccessEvents(List<AppEvent> eventList) {
        boolean ifDeleteSuccess = DBManager.getInstance().deleteUploadedAppEvents(mContext, eventList);
        Logger.d("delete result: " + ifDeleteSuccess);
        if (!ifDeleteSuccess) {
            // One retry only, and its result is ignored.
            DBManager.getInstance().deleteUploadedAppEvents(mContext, eventList);
        }
    }

    private void updateCount(List<AppEvent> eventList) {
        int gameEventCount = 0;
        for (int i = 0; i < eventList.size(); i++) {
            AppEvent appEvent = eventList.get(i);
            // Only source type "0" is counted. getSourceType must not return null.
            if (appEvent.getSourceType().equals(String.valueOf(0))) {
                gameEventCount++;
            }
        }
        GeneratedEventCounterCache.increaseCountOfUploadedEvents(mContext, gameEventCount);
    }
}
