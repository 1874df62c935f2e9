/*
 * Loads third-party keys from the asset thirdkeys.json once at class load and publishes them as
 * static strings. Each top-level entry is an object keyed by variant. wx, umeng, qq and
 * umengSecret take the "google" variant when ChannelReader.IS_GOOGLE is true and "online"
 * otherwise, while the four wm values always take "online". A missing variant value becomes the
 * empty string.
 */
package app.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.util.ResourceUtils;

import java.util.HashMap;

public final class ThirdPartyKeys {

    /**
     * Declared before the static block, so it is already non-null when the block calls getEntry on
     * it.
     */
    public static final ThirdPartyKeys INSTANCE = new ThirdPartyKeys();
    public static final JSONObject keys;
    public static String wxKey;
    public static String umengKey;
    public static String umengSecret;
    public static final String wmAppId;
    public static final String wmClientId;
    public static final String wmFlAppId;
    public static final String wmFlKey;
    public static String qqKey;

    /**
     * An absent key gives a null entry, and the static block's getString call on that entry then
     * throws, failing class initialization.
     */
    public final JSONObject getEntry(String key) {
        return ThirdPartyKeys.keys.getJSONObject(key);
    }

    static {
        new HashMap<>();
        // This must run before any getEntry call, since getEntry reads keys.
        keys = JSON.parseObject(ResourceUtils.readAssetText("thirdkeys.json"));
        ThirdPartyKeys ins = ThirdPartyKeys.INSTANCE;
        JSONObject wxEntry = ins.getEntry("wx");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject amapEntry = ins.getEntry("amap");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject umengEntry = ins.getEntry("umeng");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject qqEntry = ins.getEntry("qq");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject umengSecretEntry = ins.getEntry("umengSecret");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject wmAppIdEntry = ins.getEntry("wmAppID");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject wmClientIdEntry = ins.getEntry("wmClientID");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject wmFlAppIdEntry = ins.getEntry("wmFLAppID");
        ins = ThirdPartyKeys.INSTANCE;
        JSONObject wmFlKeyEntry = ins.getEntry("wmFLKey");
        // Reading IS_GOOGLE triggers ChannelReader's initialization, so the channel is resolved
        // before any variant is chosen.
        if (ChannelReader.IS_GOOGLE) {
            String value = wxEntry.getString("google");
            String fallback = "";
            if (value == null) {
                value = "";
            }
            wxKey = value;
            amapEntry.getString("google");
            value = umengEntry.getString("google");
            if (value == null) {
                value = "";
            }
            umengKey = value;
            value = qqEntry.getString("google");
            if (value == null) {
                value = "";
            }
            qqKey = value;
            value = umengSecretEntry.getString("google");
            // umengSecret uses the separate fallback variable but ends the same way: empty when
            // the variant is missing.
            if (value != null) {
                fallback = value;
            }
            umengSecret = fallback;
        } else {
            String value = wxEntry.getString("online");
            String fallback = "";
            if (value == null) {
                value = "";
            }
            wxKey = value;
            amapEntry.getString("online");
            value = umengEntry.getString("online");
            if (value == null) {
                value = "";
            }
            umengKey = value;
            value = qqEntry.getString("online");
            if (value == null) {
                value = "";
            }
            qqKey = value;
            value = umengSecretEntry.getString("online");
            if (value != null) {
                fallback = value;
            }
            umengSecret = fallback;
        }

        String string = wmAppIdEntry.getString("online");
        if (string == null) {
            string = "";
        }
        wmAppId = string;
        string = wmClientIdEntry.getString("online");
        if (string == null) {
            string = "";
        }
        wmClientId = string;
        string = wmFlAppIdEntry.getString("online");
        if (string == null) {
            string = "";
        }
        wmFlAppId = string;
        string = wmFlKeyEntry.getString("online");
        if (string == null) {
            string = "";
        }
        wmFlKey = string;
    }

}
