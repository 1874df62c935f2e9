/*
 * Receives results from the WeChat SDK, which opens this activity with an intent that is handed to
 * WechatShareChannel.wxApi so it calls back onReq or onResp. onResp turns each response into calls
 * on the static authListener or shareListener of WechatShareChannel and then finishes. onReq
 * finishes at once. The WECHAT channel is initialized before handleIntent because the static wxApi
 * is used right after. The activity sets no layout of its own.
 */
package com.brimemex.future.marble.moudle.allFuture.share.weixin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util.Logger;
import app.auth.repository.LoginMethod;
import app.share.SharePlatform;
import app.share.SharePlatformManager;
import app.share.wechat.WechatShareChannel;

/**
 * 微信分享回调中转类
 */
public class WXBaseActivity extends FragmentActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WechatShareChannel) SharePlatformManager.getInstance().getPlatformHandler(SharePlatform.WECHAT))
            .init(MyApplication.appContext);
        // Parses the intent and calls onReq or onResp on this handler. An intent delivered later
        // to an existing instance arrives through onNewIntent instead.
        WechatShareChannel.wxApi.handleIntent(getIntent(), this);
        getIntent();
        ((WechatShareChannel) SharePlatformManager.getInstance().getPlatformHandler(SharePlatform.WEIXIN_CIRCLE)).init(MyApplication.appContext);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((WechatShareChannel) SharePlatformManager.getInstance().getPlatformHandler(SharePlatform.WECHAT))
            .init(MyApplication.appContext);
        // Same order as onCreate: initialize the WECHAT channel, handle the new intent, then
        // initialize the moments channel.
        WechatShareChannel.wxApi.handleIntent(intent, this);
        ((WechatShareChannel) SharePlatformManager.getInstance().getPlatformHandler(SharePlatform.WEIXIN_CIRCLE)).init(MyApplication.appContext);
    }

    /**
     * Requests started from WeChat are not handled; the activity just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WechatShareChannel wechatShareChannel = (WechatShareChannel) SharePlatformManager.getInstance()
                .getPlatformHandler(SharePlatform.WECHAT);
        // Subscription replies are matched by their action string and, unlike the other responses,
        // are not checked against transactionId.
        if (baseResp instanceof SubscribeMessage.Resp) {
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;
            Logger.debug("wxdev", new StringBuilder().append("onSubscribeCallBack: ").append(subscribeMsgResp.action).toString());
            switch (subscribeMsgResp.action) {
                case "confirm"://确认订阅
                    if (WechatShareChannel.authListener != null) {
                        // On confirm the listener gets the scene as a string and the openId from
                        // the reply.
                        WechatShareChannel.authListener.onShareSuccess(LoginMethod.WECHAT, String.valueOf(subscribeMsgResp.scene), subscribeMsgResp.openId);
                    }
                    break;
                case "cancel"://点击取消，没有同意订阅
                    if (WechatShareChannel.authListener != null) {
                        WechatShareChannel.authListener.onShareCancel(LoginMethod.WECHAT);
                    }
                    break;
                default:
                    if (WechatShareChannel.authListener != null) {
                        WechatShareChannel.authListener.onShareError(LoginMethod.WECHAT, new Exception(subscribeMsgResp.errStr));
                    }
                    break;
            }
        } else {
            // A response whose transaction differs from WechatShareChannel.transactionId calls no
            // listener, but the activity still finishes below.
            if (WechatShareChannel.transactionId.equals(baseResp.transaction)) {
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // Login responses: ERR_OK passes the authorization code, ERR_USER_CANCEL
                        // reports a cancel, and any other error code becomes an exception carrying
                        // errStr.
                        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                        switch (authResp.errCode) {
                            case BaseResp.ErrCode.ERR_OK:
                                if (WechatShareChannel.authListener != null) {
                                    WechatShareChannel.authListener.onShareSuccess(LoginMethod.WECHAT, authResp.code);
                                }
                                break;
                            case BaseResp.ErrCode.ERR_USER_CANCEL:
                                if (WechatShareChannel.authListener != null) {
                                    WechatShareChannel.authListener.onShareCancel(LoginMethod.WECHAT);
                                }
                                break;
                            default:
                                if (WechatShareChannel.authListener != null) {
                                    WechatShareChannel.authListener.onShareError(LoginMethod.WECHAT, new Exception(authResp.errStr));
                                }
                                break;
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        // Share responses go to shareListener with the platform field of the
                        // WECHAT handler fetched at the top of onResp, following the same OK,
                        // cancel and error split.
                        SendMessageToWX.Resp shareResp = (SendMessageToWX.Resp) baseResp;
                        switch (shareResp.errCode) {
                            case BaseResp.ErrCode.ERR_OK:
                                if (WechatShareChannel.shareListener != null) {
                                    WechatShareChannel.shareListener.onSuccess(wechatShareChannel.platform);
                                }
                                break;
                            case BaseResp.ErrCode.ERR_USER_CANCEL:
                                if (WechatShareChannel.shareListener != null) {
                                    WechatShareChannel.shareListener.onCancel(wechatShareChannel.platform);
                                }
                                break;
                            default:
                                if (WechatShareChannel.shareListener != null) {
                                    WechatShareChannel.shareListener.onError(wechatShareChannel.platform, new Exception(shareResp.errStr));
                                }
                                break;
                        }
                        break;
                    // Other command types call no listener.
                    default:
                        break;
                }
            }
        }
        // Runs for every response, matched or not, so the activity closes after each callback.
        finish();
    }

}
