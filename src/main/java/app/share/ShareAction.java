/*
 * Carries one share request and runs it. share() fills in a default media entry, rewrites the
 * thumbnail URL for mini-program shares, then launches ShareCoroutine. The coroutine takes the
 * thumbnail bitmap from the media entry, or loads its text as an image URL. Once a bitmap arrives
 * it is stored on the content. If the device is online and the platform's handler reports
 * installed, the handler's shareMedia receives the content and listener; otherwise the listener
 * hears of the error or the missing app. The platform field has to be set before share(), as the
 * share items do.
 */
package app.share;

import android.graphics.Bitmap;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.MyApplication;

import app.collection.CollectionUtils;
import app.image.ImageCache;
import app.image.ImageRequest;
import app.share.popup.mini.ShareContent;
import app.share.popup.mini.ShareImageLoader;
import app.share.popup.mini.ShareMedia;
import app.util6.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import java.net.ConnectException;

public final class ShareAction {
    /**
     * Read only when the bitmap arrives, so it must already hold the target platform when share()
     * is called.
     */
    public SharePlatform platform;
    /**
     * The content being shared; its media field is the thumbnail source and its image field
     * receives the loaded bitmap.
     */
    public ShareContent shareMedia;
    /**
     * Starts as a DefaultShareListener, so results show toasts unless a caller replaces it.
     */
    public ShareListener shareListener;

    public ShareAction(ShareContent shareContent) {
        this.shareMedia = shareContent;
        this.shareListener = new DefaultShareListener();
    }

    public final ShareAction setShareListener(ShareListener listener) {
        // A null listener is rejected; returning this lets setup calls chain.
        Intrinsics.checkNotNullParameter(listener, "shareListener");
        this.shareListener = listener;
        return this;
    }

    @DebugMetadata(c = "com.brimemex.future.marble.moudle.allFuture.share.ShareAction$share$1", f = "ShareAction.kt", l = {}, m = "invokeSuspend")
    public final class ShareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public CoroutineScope scope;

        public ShareCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            ShareCoroutine coroutine = new ShareCoroutine(completion);
            coroutine.scope = (CoroutineScope) value;
            return (Continuation<Unit>) (Continuation) coroutine;
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ShareCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CollectionUtils.throwOnFailure(result);
            ShareMedia shareMedia = ShareAction.this.shareMedia.media;
            // onBitmapLoaded carries out the actual share. onLoadFailed is empty, so a failed
            // image load ends the share with no listener call.
            ShareMedia.ShareMediaCallback callback = new ShareMedia.ShareMediaCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    ShareAction.this.shareMedia.image = bitmap;
                    SharePlatformManager instance = SharePlatformManager.getInstance();
                    ShareAction shareAction = ShareAction.this;
                    SharePlatform sharePlatform = shareAction.platform;
                    ShareContent shareContent = shareAction.shareMedia;
                    ShareListener listener = shareAction.shareListener;
                    if (instance == null) {
                        throw null;
                    } else if (!CommonUtils.isNetworkConnected(MyApplication.appContext)) {
                        if (listener != null) {
                            listener.onError(sharePlatform, new ConnectException());
                        }
                    } else {
                        // A platform with no handler skips the share and calls no listener.
                        PlatformShareHandler platformHandler = instance.getPlatformHandler(sharePlatform);
                        if (platformHandler != null) {
                            // init runs on every share, before the install check.
                            platformHandler.init(instance.context);
                            if (!platformHandler.isInstalled()) {
                                if (listener != null) {
                                    listener.onNotInstalled(sharePlatform);
                                }
                            } else {
                                platformHandler.shareMedia(shareContent, listener);
                            }
                        }
                    }
                }

                @Override
                public void onLoadFailed() {
                }
            };
            if (shareMedia == null) {
                throw null;
            } else if (shareMedia.type == 0) {
                shareMedia.type = R.drawable.app_logo;
                // Calls the empty failure callback, which has no effect here.
                callback.onLoadFailed();
                Bitmap bitmap = shareMedia.bitmap;
                // A missing or recycled bitmap is loaded again from media.text. ShareImageLoader
                // is given the media and the callback, and the method returns at once, so the
                // share waits for the load.
                if (bitmap == null || bitmap.isRecycled()) {
                    ImageRequest request = ImageCache.newRequest(MyApplication.appContext);
                    String str = shareMedia.text;
                    request.options.url = str;
                    request.listener = new ShareImageLoader(shareMedia, callback);
                    request.load();
                    return Unit.INSTANCE;
                }
                // An existing usable bitmap is shared at once.
                callback.onBitmapLoaded(shareMedia.bitmap);
                return Unit.INSTANCE;
            } else {
                callback.onLoadFailed();
                Bitmap bitmap = shareMedia.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    ImageRequest request = ImageCache.newRequest(MyApplication.appContext);
                    String str = shareMedia.text;
                    request.options.url = str;
                    request.listener = new ShareImageLoader(shareMedia, callback);
                    request.load();
                    return Unit.INSTANCE;
                }
                callback.onBitmapLoaded(shareMedia.bitmap);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The coroutine it launches does the share, so this returns before any listener call except
     * for null content.
     */
    public final void share() {
        if (this.shareMedia == null) {
            // Null content reports an IllegalArgumentException to the listener and launches
            // nothing.
            this.shareListener.onError(this.platform, new IllegalArgumentException("shareMedia is null"));
            return;
        }
        if (this.shareMedia.media == null) {
            // Content without media gets a placeholder ShareMedia built from null, null and 0.
            this.shareMedia.media = new ShareMedia(null, null, 0);
        }
        if (this.shareMedia.type == ShareContent.ShareType.MINI_PROGRAM) {
            ShareMedia shareMedia = this.shareMedia.media;
            Intrinsics.checkNotNullExpressionValue(shareMedia, "shareMedia!!.thumb");
            ShareMedia shareMedia2 = this.shareMedia.media;
            Intrinsics.checkNotNullExpressionValue(shareMedia2, "shareMedia!!.thumb");
            // Mini-program shares replace the thumbnail text with the URL that
            // ImageCache.buildThumbnailUrl builds from it with 500, 400 and true.
            shareMedia.text = ImageCache.buildThumbnailUrl(shareMedia2.text, 500, 400, true);
        }
        // GlobalScope with EmptyCoroutineContext runs the coroutine on Dispatchers.Default with no
        // parent job, so it is not cancelled when the screen that started it goes away.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareCoroutine(null));
    }
}
