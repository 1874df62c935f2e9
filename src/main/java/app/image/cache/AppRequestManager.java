/*
 * Subclass of Glide's RequestManager that hands out AppRequestBuilder instead of plain
 * RequestBuilder. as() is the factory: the inherited asBitmap, asFile, asDrawable and asGif call
 * it with their class, so their results can be cast here. Default options passed to
 * setRequestOptions are stored as AppRequestOptions in both branches.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

	public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide,lifecycle,treeNode,context);
	}

	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
		// Passes this manager and its context, so every typed builder is tied to this manager's
		// lifecycle.
		return new AppRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	protected synchronized void setRequestOptions(RequestOptions options) {
		// Options that are already AppRequestOptions are stored as given. Others are merged into a
		// fresh AppRequestOptions, so the stored defaults keep the subclass type.
		if (options instanceof AppRequestOptions) {
			super.setRequestOptions(options);
		} else {
			AppRequestOptions aro = new AppRequestOptions();
			super.setRequestOptions(aro.apply(options));
		}
	}

	@Override
	public AppRequestBuilder<Bitmap> asBitmap() {
		return (AppRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public AppRequestBuilder<File> asFile() {
		return (AppRequestBuilder<File>) super.asFile();
	}

	@Override
	public AppRequestBuilder<Drawable> asDrawable() {
		return (AppRequestBuilder<Drawable>) super.asDrawable();
	}

	@Override
	public AppRequestBuilder<Drawable> load(String path) {
		// The builder's load sets the model and returns the same builder, so returning builder
		// here gives back the loaded request.
		RequestBuilder<Drawable> builder = asDrawable();
		builder.load(path);
		return (AppRequestBuilder<Drawable>) builder;
	}

	@Override
	public AppRequestBuilder<Drawable> load(Integer resourceId) {
		return (AppRequestBuilder<Drawable>) asDrawable().load(resourceId);
	}

	@Override
	public AppRequestBuilder<GifDrawable> asGif() {
		return (AppRequestBuilder<GifDrawable>) super.asGif();
	}

	@Override
	public AppRequestBuilder<Drawable> load(File file) {
		AppRequestBuilder<Drawable> builder = (AppRequestBuilder<Drawable>) asDrawable();
		// Sets the model directly, as AppRequestBuilder.load(File) does.
		builder.load(file);
		return builder;
	}

	public AppRequestBuilder<Drawable> loadDrawableFromPath(String path) {
		// Sets the path as a string model through loadFromString, the same as load(String).
		return ((AppRequestBuilder<Drawable>) asDrawable()).loadFromString(path);
	}

}
