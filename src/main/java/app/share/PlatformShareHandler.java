/*
 * Base for per-platform share handlers. Only isInstalled must be implemented; the other hooks do
 * nothing unless a subclass overrides them. SharePlatformManager and ShareAction call init before
 * isInstalled, then registerCallback or shareMedia.
 */
package app.share;

import android.content.Context;

import app.share.popup.mini.ShareContent;

public abstract class PlatformShareHandler {
    public SharePlatform platform;

    public PlatformShareHandler(SharePlatform sharePlatform) {
        this.platform = sharePlatform;
    }

    public void authorize(ShareCallback shareCallback){

    }

    public void init(Context context){

    }

    public abstract boolean isInstalled();

    public void registerCallback(ShareCallback shareCallback){

    }

    public void shareMedia(ShareContent shareContent, ShareListener shareListener){

    }
}
