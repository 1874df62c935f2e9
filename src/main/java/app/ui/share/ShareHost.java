/*
 * Contract for screens that receive share results and register a share listener.
 */
package app.ui.share;

import android.app.Activity;
import android.content.Intent;

import app.share.ShareListener;

import java.util.ArrayList;

public interface ShareHost {
    /**
     * Interface fields are implicitly public static final, so every ShareHost shares this one
     * mutable list.
     */
    ArrayList<ShareListener> listeners = new ArrayList<>();

    /**
     * 分享回调接收到结果 分发到对应的处理器
     */
    void onShareResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 注册一个分享回调
     */
    void setShareListener(ShareListener listener);
}
