package com.gartanex.future.marble.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import wechat.login.bridge.WxLoginApi;

/**
 * 正式版
 */
public class WXEntryActivity extends WXBaseActivity {

    /**
     * onCreate handles only the first launch of this activity; later WeChat callbacks arrive in
     * onNewIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the WeChat API cannot handle the intent, close the activity so it does not stay
            // open with nothing to show.
            if (!WxLoginApi.SingletonHolder.instance.getWxApi().handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //onCreate只在第一次创建activity时会被调用，再次被调起时由onNewIntent处理新的intent
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Replace the stored intent so later getIntent() calls return this callback and not
            // the launch intent.
            setIntent(intent);
            if (!WxLoginApi.SingletonHolder.instance.getWxApi().handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);

        // Only login responses finish here. Other response types are left to the base class.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // errCode 0 means the user authorized. The code is broadcast only inside this app's
            // package. A cancelled or failed login sends nothing but still closes the activity.
            if (resp.errCode == 0) {
                String code = ((SendAuth.Resp) resp).code;
                Intent intent = new Intent();
                intent.putExtra("ticket", code);
                intent.setAction("wellevia.account.ticket");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            finish();
        }

    }
}
