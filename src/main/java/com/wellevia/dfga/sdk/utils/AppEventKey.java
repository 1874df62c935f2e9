package com.wellevia.dfga.sdk.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Names of the automatic app events and of the fields of an app event payload. Names starting
 * with "$" are reserved for the SDK; KeyAndParamsChecker refuses them from callers.
 */
public final class AppEventKey {
    public static final String APP_INSTALL = "$AppInstall";
    public static final String APP_START = "$AppStart";
    public static final String APP_END = "$AppEnd";
    public static final String APP_VIEW_SCREEN = "$AppViewScreen";
    /** Marker put in the event info of events that come from a web page. */
    public static final String APP_IS_FROM_H5_EVENT = "$is_from_h5";

    public static final String EVENT_DEVICE_ID = "$device_id";
    public static final String EVENT_TIME = "$time";
    public static final String EVENT_CLIENT_TIME = "$client_time";
    public static final String EVENT_MD5 = "$md5";
    public static final String EVENT_EVENT = "$event";
    public static final String EVENT_PROJECT = "$project";
    public static final String EVENT_TYPE = "$type";
    public static final String EVENT_PROPERTIES = "$properties";

    public static final String EVENT_DURATION = "$event_duration";
    public static final String EVENT_NO_DATA_UPLOADED = "$no_data_uploaded";
    public static final String TITLE = "$title";
    public static final String SCREEN_NAME = "$screen_name";

    public static final String EVENT_NET_ERROR_CODE = "code";
    public static final String EVENT_NET_ERROR_URL = "url";
    public static final String EVENT_NET_ERROR_MSG = "msg";
    public static final String EVENT_NET_ERROR_TIME = "time";
    public static final String EVENT_EXCEPTION = "exception";

    /** Device fields whose native value a web page may only fill when it is empty. */
    public static final Set<String> nativeFirstKeysSet = new HashSet<>(Arrays.asList("$os", "$os_version",
            "$device_brand", "$device_model", "$app_version", "$lib", "$lib_version"));
}
