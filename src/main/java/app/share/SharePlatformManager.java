/*
 * Process-wide registry of share handlers keyed by SharePlatform. getInstance builds the single
 * manager on the application context. getPlatformHandler creates each handler on its first request
 * and reuses it after that. shareWithPlatform uses that handler either to register a callback or
 * to report a missing app, and ShareAction reads the handler and the stored context from here.
 */
package app.share;

import android.content.Context;

import com.brimemex.future.marble.MyApplication;

import app.share.qq.QqShare;
import app.share.weibo.WeiboShareChannel;
import app.share.wechat.WechatShareChannel;

import java.util.HashMap;
import java.util.Map;

public class SharePlatformManager {
    /**
     * volatile makes the double-checked creation in getInstance hand a fully built manager to
     * other threads.
     */
    public static volatile SharePlatformManager instance;
    public Context context;
    /**
     * Filled lazily, one handler per platform; the three WeChat-based platforms each get their own
     * WechatShareChannel.
     */
    public final Map<SharePlatform, PlatformShareHandler> platformHandlers = new HashMap();

    public SharePlatformManager(Context context) {
        this.context = context;
    }

    public static SharePlatformManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (SharePlatformManager.class) {
                if (instance == null) {
                    instance = new SharePlatformManager(MyApplication.appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Installed platforms get the callback registered on their handler; the others report through
     * onPlatformSelected, which ShareCallbackAdapter shows as a not-installed toast.
     */
    public void shareWithPlatform(SharePlatform sharePlatform, ShareCallback shareCallback) {
        PlatformShareHandler platformHandler = getPlatformHandler(sharePlatform);
        platformHandler.init(this.context);
        if (!platformHandler.isInstalled()) {
            shareCallback.onPlatformSelected(sharePlatform);
        } else {
            platformHandler.registerCallback(shareCallback);
        }
    }

    /**
     * Example: the first QQ_ZONE request stores new QqShare(QQ_ZONE) and returns it, and every
     * later QQ_ZONE request returns that same object. A platform outside the six cases stores
     * nothing and gets null.
     */
    public PlatformShareHandler getPlatformHandler(SharePlatform sharePlatform) {
        if (this.platformHandlers.get(sharePlatform) == null) {
            switch (sharePlatform) {
                case WECHAT:
                    this.platformHandlers.put(SharePlatform.WECHAT, new WechatShareChannel(SharePlatform.WECHAT));
                    break;
                case WEIXIN_CIRCLE:
                    this.platformHandlers.put(SharePlatform.WEIXIN_CIRCLE, new WechatShareChannel(SharePlatform.WEIXIN_CIRCLE));
                    break;
                case SINA_WB:
                    this.platformHandlers.put(SharePlatform.SINA_WB, new WeiboShareChannel(SharePlatform.SINA_WB));
                    break;
                case QQ:
                    this.platformHandlers.put(SharePlatform.QQ, new QqShare(SharePlatform.QQ));
                    break;
                case QQ_ZONE:
                    this.platformHandlers.put(SharePlatform.QQ_ZONE, new QqShare(SharePlatform.QQ_ZONE));
                    break;
                case WX_MINI_PROGRAM:
                    this.platformHandlers.put(SharePlatform.WX_MINI_PROGRAM, new WechatShareChannel(SharePlatform.WX_MINI_PROGRAM));
                    break;
            }
        }
        return this.platformHandlers.get(sharePlatform);
    }
}
