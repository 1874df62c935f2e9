/*
 * Handles push registration results: on success the device token is logged and sent to
 * PushApi.registerPush as a JSON form, and on failure the error code and description are only
 * logged.
 */
package app.config;

import com.brimemex.future.marble.MyApplication;
import com.umeng.message.IUmengRegisterCallback;

import app.net.api.PushApi;
import app.net.annotation.ServiceCreator;
import app.util3.Utils;

import com.alibaba.fastjson.JSONObject;

import timber.log.Timber;

public class PushRegisterCallback implements IUmengRegisterCallback {

    public PushRegisterCallback(MyApplication app) {
    }

    @Override
    public void onSuccess(String deviceToken) {
        Timber.d(deviceToken, new Object[0]);

        JSONObject formMap = new JSONObject();

        try {
            formMap.put("deviceToken", deviceToken);
            // Any exception from creating or sending the request is printed and not retried.
            ServiceCreator.getInstance().create(PushApi.class).registerPush(formMap).execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        Timber.d(Utils.concat3(errCode, "  ", errDesc), new Object[0]);
    }

}
