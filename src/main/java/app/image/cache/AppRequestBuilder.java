/*
 * Subclasses Glide's RequestBuilder so that every chained call gives back an AppRequestBuilder,
 * keeping the extra names defined here within reach. Each override calls the superclass method and
 * then either returns this or casts the superclass result. The cast holds because Glide's option
 * methods return the same builder, or a copy made through clone, which keeps the runtime class.
 * applyOptions, setDiskCacheStrategy, loadFromString, copy and disableTransitions are aliases for
 * inherited calls. Builders come from AppRequestManager.as and from getDownloadOnlyRequest.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the resource type the finished request delivers, for example Drawable, Bitmap,
 * File or GifDrawable when the builder comes from AppRequestManager.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	public AppRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
		// Takes other's glide, request manager and context, then its model and finally its options.
		super(transcodeClass, other);
	}

	/**
	 * AppRequestManager.as calls this with itself as the request manager, so requests built here
	 * run under that manager.
	 */
	public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
		// The base method adds to the listener list. Its return value is dropped and this is
		// returned, so the chain keeps the subclass type.
		super.addListener(listener);
		return this;
	}

	public AppRequestBuilder<TranscodeType> disableTransitions() {
		// Turns animation off and adds no transform, so the image's scaling is left as it was.
		return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}

	/** Builds a File request that carries this builder's model and options. */
	@Override
	protected RequestBuilder<File> getDownloadOnlyRequest() {
		// The download-only options are applied after those copied from this builder.
		return new AppRequestBuilder<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
	}

	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		// The superclass clone copies the options and listeners into a new builder, and the clone
		// can be changed without touching this one.
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public AppRequestBuilder<TranscodeType> autoClone() {
		// After autoClone, option calls work on a clone instead of changing this builder.
		return (AppRequestBuilder<TranscodeType>) super.autoClone();
	}

	/**
	 * Callers can use this name where the inherited autoClone would chain as the base type.
	 */
	public AppRequestBuilder<TranscodeType> copy() {
		// Same call as autoClone; only the name differs.
		return (AppRequestBuilder<TranscodeType>) super.autoClone();
	}

	@Override
	public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
		// Unlike addListener, this first clears the listeners, then registers the listener the same way.
		super.listener(listener);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Uri model) {
		// Every model setter here (the loads and loadFromString) sets the model and marks it set.
		super.load(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(File model) {
		super.load(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Object model) {
		super.load(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(String path) {
		super.load(path);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(Integer identify) {
		// Unlike the other load overloads, this one returns the superclass result cast to this
		// type instead of this.
		return (AppRequestBuilder<TranscodeType>) super.load(identify);
	}

	@Override
	public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
		// Fields that options has set overwrite the same fields on this builder; fields options
		// leaves unset keep their current values.
		return (AppRequestBuilder<TranscodeType>) super.apply(options);
	}
	
	/**
	 * A second name for apply. getDownloadOnlyRequest calls it so that the download-only options
	 * win over the copied ones.
	 */
	public AppRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
		return (AppRequestBuilder<TranscodeType>) super.apply(options);
	}

	@Override
	public AppRequestBuilder<TranscodeType> error(int resourceId) {
		return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
	}

	@Override
	public AppRequestBuilder<TranscodeType> centerCrop() {
		// centerCrop, centerInside and transform set the bitmap transformation; dontTransform
		// clears whatever was set before.
		return (AppRequestBuilder<TranscodeType>) super.centerCrop();
	}

	@Override
	public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
		// With true, the memory cache is bypassed for this request, but the disk cache still
		// follows diskCacheStrategy.
		return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
	}

	@Override
	public AppRequestBuilder<TranscodeType> override(int width, int height) {
		// Fixes the size Glide requests. OkHttpUrlLoader receives this size as its width and
		// height.
		return (AppRequestBuilder<TranscodeType>) super.override(width, height);
	}

	@Override
	public AppRequestBuilder<TranscodeType> priority(Priority priority) {
		return (AppRequestBuilder<TranscodeType>) super.priority(priority);
	}

	@Override
	public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
		return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
	}

	@Override
	public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
		return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}

	@Override
	public AppRequestBuilder<TranscodeType> fallback(int placeholderId) {
		return (AppRequestBuilder<TranscodeType>) super.fallback(placeholderId);
	}

	@Override
	public AppRequestBuilder<TranscodeType> set(Option option, Object value) {
		// BitmapFileWriter.castOption and resizeOption are set through this call, and
		// OkHttpUrlLoader reads them back when it builds the URL.
		return (AppRequestBuilder<TranscodeType>) super.set(option, value);
	}

	@Override
	public AppRequestBuilder<TranscodeType> signature(Key signature) {
		// The signature becomes part of the cache key, so a new signature misses entries cached
		// under the old one.
		return (AppRequestBuilder<TranscodeType>) super.signature(signature);
	}

	@Override
	public AppRequestBuilder<TranscodeType> decode(Class clazz) {
		return (AppRequestBuilder<TranscodeType>) super.decode(clazz);
	}

	@Override
	public AppRequestBuilder<TranscodeType> format(DecodeFormat format) {
		return (AppRequestBuilder<TranscodeType>) super.format(format);
	}

	@Override
	public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
		return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
	}

	@Override
	public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		// Overridden so that the chain stays typed; setDiskCacheStrategy below does the same.
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
		return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(value);
	}

	@Override
	public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> centerInside() {
		return (AppRequestBuilder<TranscodeType>) super.centerInside();
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontTransform() {
		return (AppRequestBuilder<TranscodeType>) super.dontTransform();
	}

	/**
	 * Alias for diskCacheStrategy under a setter-style name.
	 */
	public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
	}

	/**
	 * Takes a resource id rather than a Drawable and keeps the subclass return type.
	 */
	public AppRequestBuilder<TranscodeType> placeholder(int placeholderId) {
		return (AppRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
	}

	/**
	 * Same effect as load(String). AppRequestManager.loadDrawableFromPath calls it.
	 */
	public AppRequestBuilder<TranscodeType> loadFromString(String path) {
		super.load(path);
		return this;
	}
}
