/*
 * Reports an error code by uploading it at once rather than storing it. The constructor uses the
 * caller's hint map or a new one, adding miitErrorCode and the task info from TaskInfoManager.
 * handleEvent joins a "device" object from createDevice and an "event" object from createEvent
 * into one JSON text, formats it with JsonHelper and hands it to UploadEventManager. It calls the
 * three-argument BaseEvent constructor, so priority and source type come from BaseEvent.
 */
package com.wellevia.dfga.sdk.event;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.Event;
import com.wellevia.dfga.sdk.bean.IEvent;
import com.wellevia.dfga.sdk.event.base.BaseEvent;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.TaskInfoManager;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.upload.UploadEventManager;
import com.wellevia.dfga.sdk.utils.AppUtils;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.StringUtils;
import com.wellevia.framework.base.device.DeviceUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * description 错误码事件
 *
 */

public final class DfgaErrorEvent extends BaseEvent {

    public String mErrorMessage;

    /**
     * A non-null map from the caller is modified in place by the constructor.
     */
    public Map<String, String> mHintMap;

    public DfgaErrorEvent(Context context, int taskId, String eventKey, String errorMessage, Map<String, String> hintMap) {
        super(context, taskId, eventKey);
        this.mErrorMessage = errorMessage;
        if (hintMap == null) {
            hintMap = new HashMap<>();
        }
        this.mHintMap = hintMap;
        this.mHintMap.put("miitErrorCode", DeviceUtils.getCoreMiitErrorCode(context));
        this.mHintMap.put("taskInfo", TaskInfoManager.getInstance().getAllTaskInfo());
    }

    @Deprecated
    private String createDevice() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("dmd", com.wellevia.dfga.sdk.utils.DeviceUtils.getDeviceModel());
        dataMap.put("dss", com.wellevia.dfga.sdk.utils.DeviceUtils.getDeviceSys());
        dataMap.put("dtp", com.wellevia.dfga.sdk.utils.DeviceUtils.getDeviceType());
        dataMap.put("jb", Constant.DefaultValue.NULL);
        dataMap.put("os", com.wellevia.dfga.sdk.utils.DeviceUtils.getOSType());
        dataMap.put("pn", mContext.getPackageName());
        dataMap.put("sdk", "1.3.1");
        // udid is computed by DeviceUtils.getUdid from the values PreferencesTools.getAdId and
        // getAfId return.
        dataMap.put("udid", com.wellevia.dfga.sdk.utils.DeviceUtils.getUdid(mContext, PreferencesTools.getAdId(mContext), PreferencesTools.getAfId(mContext)));
        dataMap.put("lag", Locale.getDefault().toString());
        return JsonHelper.mapToJson(dataMap);
    }

    @Deprecated
    private String createEvent(IEvent event) {
        // Only Event instances are serialized; for any other IEvent the result stays an empty
        // string.
        String eventString = "";
        if (event instanceof Event) {
            Event dfgaEvent = (Event) event;

            HashMap<String, String> dfgaErrorEvent = new HashMap<>();
            dfgaErrorEvent.put("aid", dfgaEvent.getAppId());
            dfgaErrorEvent.put("chn", dfgaEvent.getChannel());
            dfgaErrorEvent.put("code", dfgaEvent.getEventKey());
            // The hint map is nested as a JSON string value, not as an object.
            dfgaErrorEvent.put("hint", JsonHelper.mapToJson(mHintMap));
            dfgaErrorEvent.put("msg", mErrorMessage);
            dfgaErrorEvent.put("snid", dfgaEvent.getSessionId());
            dfgaErrorEvent.put("tid", dfgaEvent.getTaskId());
            dfgaErrorEvent.put("ts", dfgaEvent.getTimestamp());
            dfgaErrorEvent.put("tvn", dfgaEvent.getTaskVersion());
            dfgaErrorEvent.put("vc", AppUtils.getAppVersionCodeStr(mContext));
            String oneAppId = dfgaEvent.getOneAppId();
            // oaid is added only when StringUtils.isNULL rejects the id, so the key is otherwise
            // absent.
            if (!StringUtils.isNULL(oneAppId)) {
                dfgaErrorEvent.put("oaid", String.valueOf(oneAppId));
            }
            eventString = JsonHelper.mapToJson(dfgaErrorEvent);
        }
        return eventString;
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public void handleEvent(IEvent event) {
        // Built by string concatenation, so createDevice and createEvent must each return JSON
        // text for the whole to parse.
        String eventModel = "{\"device\":" + createDevice() + ",\"event\":" + createEvent(event) + "}";
        UploadEventManager.getInstance().uploadEvent(mContext, JsonHelper.formatJson(eventModel));
    }

    @Override
    public String getNetwork(int i) {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }
}
