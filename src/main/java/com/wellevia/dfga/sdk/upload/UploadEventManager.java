package com.wellevia.dfga.sdk.upload;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.bean.ServerResult;
import com.wellevia.dfga.sdk.manager.InitStatus;
import com.wellevia.dfga.sdk.net.DownloadParams;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.Collections;

/**
 * 描述：事件上传控制类
 */
public class UploadEventManager {
    // 默认上传rc、logx和App信息
    public UploadEventHandler mUploadEventHandler =
            new ClientLogUpload(new LogxUpload(new AppEventUpload(null)));

    /**
     * Class loading of the holder gives one instance without locking.
     */
    private UploadEventManager() {
    }
    
    /**
     * false maps to "2", never to "1".
     */
    public void uploadEvent(Context context, boolean isApp) {
        if(isApp){
            mUploadEventHandler.uploadEvent(context, "5");
        }else{
            mUploadEventHandler.uploadEvent(context, "2");
        }
    }

    public void uploadEvent(Context context) {
        mUploadEventHandler.uploadEvent(context, "5");
    }

    public void uploadEvent(Context context, IEvent iEvent) {
        // Single-event uploads are skipped until initialisation has finished.
        if (!InitStatus.getInstance().isInited()) {
            return;
        }
        // Tries a random host, then one fallback host if that fails.
        String randomIp = DownloadParams.getRandomLogxHost();
        boolean result = uploadOneEvent(context, iEvent, DownloadParams.getLogxUrl(randomIp));
        if (!result) {
            String secIp = DownloadParams.getNextLogxHost(randomIp);
            result = uploadOneEvent(context, iEvent, DownloadParams.getLogxUrl(secIp));
        }
        Logger.d("result = " + result);
    }
    
    /**
     * Unlike the IEvent variant, this does not check initialisation.
     */
    public void uploadEvent(Context context, String eventId) {
        String randomIp = DownloadParams.getRandomLogxHost();
        boolean result = uploadDfgaErrorEvent(context, DownloadParams.getDfgaErrorUrl(randomIp), eventId);
        if (!result) {
            String secIp = DownloadParams.getNextLogxHost(randomIp);
            result = uploadDfgaErrorEvent(context, DownloadParams.getDfgaErrorUrl(secIp), eventId);
        }
        Logger.d("result = " + result);
    }

    /**
     * Any IEvent other than Event is cast to AppEvent. Other implementations throw
     * ClassCastException.
     */
    private boolean uploadOneEvent(Context context, IEvent event, String urlString) {
        if (event instanceof Event) {
            return uploadOneGameLogxEvent(context, (Event) event, urlString);
        } else {
            return uploadOneAppLogxEvent(context, (AppEvent) event, urlString);
        }
    }

    private boolean uploadOneGameLogxEvent(Context context, Event event, String urlString) {
        ServerResult result = NetService.uploadEventsSync(context, urlString,
                Collections.singletonList(event), false);
        return result != null && result.getResult() == 0;
    }

    /**
     * Always true, so an AppEvent never triggers the fallback host.
     */
    private boolean uploadOneAppLogxEvent(Context context, AppEvent event, String urlString) {
        // App 事件不单独上传，直接视为成功
        return true;
    }

    private boolean uploadDfgaErrorEvent(Context context, String urlString,String eventId) {
        ServerResult result =
                NetService.uploadEventsSync(context, urlString, eventId);
        // Success requires a non-null result with code 0.
        return result != null && result.getResult() == 0;
    }

    public static UploadEventManager getInstance() {
        return UploadEventManagerHolder.INSTANCE;
    }

    public static class UploadEventManagerHolder {
        public static final UploadEventManager INSTANCE = new UploadEventManager();
    }
}
