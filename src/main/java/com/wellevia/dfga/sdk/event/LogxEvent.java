/*
 * Abstract base for log-SDK events of type "2", with priority 2 unless a subclass gives another.
 * handleEvent drops everything while PreferencesTools reports logx reporting stopped. Otherwise,
 * for events EventKeyCache accepts, "NetCorrect" events are saved and all other keys are uploaded
 * at once, and the event is then cached. Events the cache rejects are neither saved, uploaded nor
 * counted.
 */
package com.wellevia.dfga.sdk.event;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.cache.EventKeyCache;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.upload.UploadEventManager;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.Map;

/**
 * description 日志sdk 事件
 */
public abstract class LogxEvent extends BaseEvent {

    public Map<String, String> mHintMap;

    public LogxEvent(Context context, int taskId, String eventKey, Map<String, String> hintMap) {
        this(context, taskId, eventKey, hintMap, 2);
    }

    public LogxEvent(Context context, int taskId, String eventKey, Map<String, String> hintMap, int taskPriority) {
        super(context, taskId, eventKey, taskPriority);
        this.mHintMap = hintMap;
    }

    @Override
    public String getHint() {
        return JsonHelper.mapToJson(mHintMap);
    }

    @Override
    public void handleEvent(IEvent event) {
        if (PreferencesTools.ifStopReportingLogx(mContext)) {
            Logger.e("handleEvent() uploading logx was banned!!!");
            return;
        }

        if (EventKeyCache.isValidEvent(event)) {
            if (TextUtils.equals(event.getEventKey(), "NetCorrect")) {
                saveEvent(event);
            } else {
                UploadEventManager.getInstance().uploadEvent(mContext, event);
            }
            // Cached only after the save or upload has been issued.
            EventKeyCache.putEvent(event);
        }
    }

    @Override
    public String getType() {
        return "2";
    }
}
