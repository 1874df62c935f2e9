/*
 * Glide model loader that turns each GlideUrl into an OkHttpStreamFetcher. The nested Factory
 * builds it around a shared OkHttp Call.Factory. Before the fetcher is built, the URL can be
 * swapped for one that ImageCache.loadImage derives from the target size.
 */
package app.image.cache;

import app.image.ImageCache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl,InputStream> {
	public final Call.Factory callFactory;

	public OkHttpUrlLoader(Call.Factory callFactory) {
		this.callFactory = callFactory;
	}

	public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		public final Call.Factory callFactory;

		public Factory(Call.Factory callFactory) {
			this.callFactory = callFactory;
		}

		@Override
		public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
			// Each build gives a new loader that shares the factory's Call.Factory.
			return new OkHttpUrlLoader(callFactory);
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}

	@Override
	public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,Options options) {
		GlideUrl glideUrl = model;
		// The URL is rewritten only when castOption or resizeOption is true and both sizes are
		// nonzero. For example, resizeOption true with width 200 and height 0 keeps the original
		// URL.
		if ((options.get(BitmapFileWriter.castOption) || options.get(BitmapFileWriter.resizeOption )) && width != 0 && height != 0) {
			String imagePath = glideUrl.toStringUrl();
			String loadImage = ImageCache.loadImage(imagePath, width, height,options.get(BitmapFileWriter.castOption));
			glideUrl = new GlideUrl(loadImage);
		}
		// The URL, rewritten or not, is the cache key of the LoadData, so each rewritten size is
		// cached apart from the others.
		return new LoadData<>(glideUrl, new OkHttpStreamFetcher(callFactory, glideUrl));
	}

	@Override
	public boolean handles(GlideUrl url) {
		return true;
	}
}
