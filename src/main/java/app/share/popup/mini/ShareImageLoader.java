/*
 * Bridges an image load to a ShareMediaCallback. onLoading reports a fallback bitmap from
 * ResourceUtils.loadBitmap(media.type) without storing it. onLoaded converts the drawable, stores
 * it in media.bitmap and reports it, so a load that triggers both reports twice.
 */
package app.share.popup.mini;

import android.graphics.drawable.Drawable;

import app.util.ResourceUtils;

import ui.image.callback.DrawableCallback;

public class ShareImageLoader implements DrawableCallback {
	public final ShareMedia media;
	public final ShareMedia.ShareMediaCallback callback;
	
	public ShareImageLoader(ShareMedia media, ShareMedia.ShareMediaCallback callback) {
		this.media = media;
		this.callback = callback;
	}
	
	@Override
	public void onLoading(Drawable error) {
		callback.onBitmapLoaded(ResourceUtils.loadBitmap(media.type));
	}
	
	@Override
	public void onLoaded(Drawable drawable) {
		media.bitmap = ResourceUtils.toBitmap(drawable);
		callback.onBitmapLoaded(media.bitmap);
	}
}
