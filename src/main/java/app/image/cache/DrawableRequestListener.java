/*
 * Glide listener that passes a load's outcome to two optional callbacks. resourceCallback must be
 * a ShareImageLoader, because both methods cast it to that type. On failure, the loader gets a
 * fallback bitmap that ResourceUtils picks from the media type, and drawCallback gets the preset
 * drawable.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.share.popup.mini.ShareImageLoader;
import ui.image.callback.DrawableCallback;
import ui.image.callback.DrawableListener;
import app.util.ResourceUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DrawableRequestListener implements RequestListener<Object> {
	
	public final DrawableCallback resourceCallback;
	public final Drawable drawable;
	public final DrawableListener drawCallback;

	public DrawableRequestListener(BitmapFileWriter writer, DrawableCallback resourceCallback, Drawable drawable,DrawableListener drawCallback) {
		this.resourceCallback = resourceCallback;
		this.drawable = drawable;
		this.drawCallback = drawCallback;
	}

	@Override
	public boolean onLoadFailed(GlideException exception, Object model, Target<Object> target, boolean isFirstResource) {
		if (resourceCallback != null) {
			ShareImageLoader sil = (ShareImageLoader) resourceCallback;
			sil.callback.onBitmapLoaded(ResourceUtils.loadBitmap(sil.media.type));
		}
		if (drawCallback != null) {
			drawCallback.onLoading(drawable);
		}
		return false;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
		Drawable result = null;
		try {
			// A Drawable passes through and a Bitmap is wrapped. Any other type leaves result
			// null, and null is still handed to both callbacks.
			if (resource instanceof Drawable) {
				result = (Drawable) resource;
			} else if (resource instanceof Bitmap) {
				result = new BitmapDrawable((Bitmap) resource);
			}
			if (resourceCallback != null) {
				ShareImageLoader sil = (ShareImageLoader) resourceCallback;
				sil.media.bitmap = ResourceUtils.toBitmap(result);
				sil.callback.onBitmapLoaded(sil.media.bitmap);
			}
			if (drawCallback != null) {
				drawCallback.onLoaded(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets Glide still deliver the resource to the target as usual.
		return false;
	}
	
}
