/*
 * Validates event names, parameter keys and parameter values, and returns APIErrorCode constants
 * instead of throwing. A name or key fails if it starts with "$" or is longer than 50 characters,
 * while values are checked only for the "$" prefix. Checks stop at the first failing entry, so
 * when several entries fail, the code returned depends on the map's iteration order.
 */
package com.wellevia.dfga.sdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * $ 开头的 key 和 paramsvalue 检查
 */
public class KeyAndParamsChecker {

    /**
     * An empty map returns API_OK; a null map, key or value throws NullPointerException.
     */
    public static int checkEventInfo(Map<String, String> eventInfo) {
        for (Map.Entry<String, String> entry : eventInfo.entrySet()) {
            // The prefix is tested before the length, so a 60-character key starting with "$"
            // reports INVALID_KEY_PREFIX.
            if (entry.getKey().startsWith("$")) {
                return APIErrorCode.INVALID_KEY_PREFIX;
            }
            if (entry.getValue().startsWith("$")) {
                return APIErrorCode.INVALID_VALUE_PREFIX;
            }
            if (entry.getKey().length() > 50) {
                return APIErrorCode.KEY_IS_TOO_LONG;
            }
        }
        return APIErrorCode.API_OK;
    }

    /**
     * 事件和参数 key 值规则校验
     *
     * @param eventKey  事件key
     * @param eventInfo 参数
     * @return errorCode
     */
    public static int checkEventKeyAndParams(String eventKey, Map<String, String> eventInfo) {
        int code = APIErrorCode.API_OK;
        // An empty or null event name also reports INVALID_KEY_PREFIX rather than a separate code.
        if (TextUtils.isEmpty(eventKey) || eventKey.startsWith("$")) {
            return APIErrorCode.INVALID_KEY_PREFIX;
        }
        // Exactly 50 characters passes; 51 fails.
        if (eventKey.length() > 50) {
            return APIErrorCode.KEY_IS_TOO_LONG;
        }

        code = checkEventInfo(eventInfo);

        return code;
    }

    public static int checkEventKeyAndParamKey(String eventKey, Set<String> keys) {
        int code = APIErrorCode.API_OK;
        if (TextUtils.isEmpty(eventKey) || eventKey.startsWith("$")) {
            return APIErrorCode.INVALID_KEY_PREFIX;
        }
        if (eventKey.length() > 50) {
            return APIErrorCode.KEY_IS_TOO_LONG;
        }
        // Only key names are given here, so no values are checked.
        for (String key : keys) {
            if (key.startsWith("$")) {
                return APIErrorCode.INVALID_KEY_PREFIX;
            }
            if (key.length() > 50) {
                return APIErrorCode.KEY_IS_TOO_LONG;
            }
        }
        return code;
    }
}
