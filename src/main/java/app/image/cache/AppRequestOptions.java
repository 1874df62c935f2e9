/*
 * Subclass of Glide's RequestOptions in which each override calls the base method and casts the
 * result back to AppRequestOptions, so chained option calls keep the subclass type. The casts hold
 * because the base methods return the same instance, or a clone of it when auto-clone is on, and
 * clone keeps the runtime class. AppRequestManager wraps the default options it receives into this
 * type.
 */
package app.image.cache;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

	@Override
	public AppRequestOptions centerInside() {
		return (AppRequestOptions) super.centerInside();
	}

	@Override
	public AppRequestOptions apply(BaseRequestOptions<?> other) {
		// Merges other into this object: every field other has set overwrites the field here, and
		// fields other leaves unset are kept.
		return (AppRequestOptions) super.apply(other);
	}

	@Override
	public AppRequestOptions clone() {
		// Returns an unlocked copy, so changes to the copy leave a locked original untouched.
		return (AppRequestOptions) super.clone();
	}


	@Override
	public AppRequestOptions downsample(DownsampleStrategy transformation) {
		return (AppRequestOptions) super.downsample(transformation);
	}

	@Override
	public AppRequestOptions centerCrop() {
		return (AppRequestOptions) super.centerCrop();
	}

	@Override
	public AppRequestOptions dontTransform() {
		// Drops any transformation set before, including a centerCrop, circleCrop or fitCenter
		// applied earlier in the chain.
		return (AppRequestOptions) super.dontTransform();
	}

	@Override
	public AppRequestOptions circleCrop() {
		return (AppRequestOptions) super.circleCrop();
	}

	@Override
	public AppRequestOptions fitCenter() {
		return (AppRequestOptions) super.fitCenter();
	}

	@Override
	public AppRequestOptions skipMemoryCache(boolean value) {
		return (AppRequestOptions) super.skipMemoryCache(value);
	}

	@Override
	public AppRequestOptions override(int width, int height) {
		// The requested width and height reach OkHttpUrlLoader as its width and height.
		return (AppRequestOptions) super.override(width, height);
	}

	@Override
	public AppRequestOptions priority(Priority priority) {
		return (AppRequestOptions) super.priority(priority);
	}

	@Override
	public AppRequestOptions transform(Transformation<android.graphics.Bitmap> transformation) {
		return (AppRequestOptions) super.transform(transformation);
	}

	@Override
	public AppRequestOptions placeholder(Drawable drawable) {
		return (AppRequestOptions) super.placeholder(drawable);
	}

	@Override
	public AppRequestOptions error(int resourceId) {
		return (AppRequestOptions) super.error(resourceId);
	}

	@Override
	public AppRequestOptions dontAnimate() {
		return (AppRequestOptions) super.dontAnimate();
	}

	@Override
	public AppRequestOptions placeholder(int placeholderId) {
		return (AppRequestOptions) super.placeholder(placeholderId);
	}

	@Override
	public AppRequestOptions set(Option option, Object value) {
		// Used for BitmapFileWriter.castOption and resizeOption, which are read back when the URL
		// is built.
		return (AppRequestOptions) super.set(option, value);
	}

	@Override
	public AppRequestOptions signature(Key signature) {
		// A new signature changes the cache key, so a new signature misses entries cached under
		// the old one.
		return (AppRequestOptions) super.signature(signature);
	}

	@Override
	public AppRequestOptions lock() {
		// Locks this object itself, with no copy.
		return (AppRequestOptions) super.lock();
	}

	@Override
	public AppRequestOptions decode(Class resourceClass) {
		return (AppRequestOptions) super.decode(resourceClass);
	}

	@Override
	public AppRequestOptions format(DecodeFormat format) {
		return (AppRequestOptions) super.format(format);
	}

	@Override
	public AppRequestOptions disallowHardwareConfig() {
		return (AppRequestOptions) super.disallowHardwareConfig();
	}

	@Override
	public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public AppRequestOptions useAnimationPool(boolean value) {
		return (AppRequestOptions) super.useAnimationPool(value);
	}

}
