/*
 * Handles WeChat SDK responses after the base activity has handled them. For an authorization
 * response with error code 0, it broadcasts the returned code as the "ticket" extra. Every
 * authorization response, successful or not, closes the activity.
 */
package com.gartanex.future.marble.wxapi;

import android.content.Intent;

import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 正式版
 */
public class WXEntryActivity extends WXBaseActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == 0) {
                String code = ((SendAuth.Resp) resp).code;
                Intent intent = new Intent();
                intent.putExtra("ticket", code);
                intent.setAction("wellevia.account.ticket");
                // Setting the package restricts the broadcast carrying the code to receivers in
                // this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            finish();
        }

    }
}
