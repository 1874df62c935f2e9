package app.image.cache;

import app.image.ImageCache;

import d.g.a.n.o.n;
import d.g.a.n.o.o;
import d.g.a.n.o.r;

import java.io.InputStream;

public class OkHttpUrlLoader implements n<d.g.a.n.o.g,InputStream> {
	public final g1.f.a callFactory;

	public OkHttpUrlLoader(g1.f.a callFactory) {
		this.callFactory = callFactory;
	}

	public static class Factory implements o<d.g.a.n.o.g, InputStream> {
		public final g1.f.a callFactory;

		public Factory(g1.f.a callFactory) {
			this.callFactory = callFactory;
		}

		@Override
		public n<d.g.a.n.o.g, InputStream> c(r multiFactory) {
			// Every call returns a new loader sharing the same call factory.
			return new OkHttpUrlLoader(callFactory);
		}

		@Override
		public void a() {
			// Do nothing.
		}
	}

	@Override
	public n.a<InputStream> b(d.g.a.n.o.g model, int width, int height,d.g.a.n.h options) {
		d.g.a.n.o.g glideUrl = model;
		// The URL is rewritten only when either option is set and both sizes are non-zero;
		// otherwise the model is fetched unchanged.
		if ((options.c(BitmapFileWriter.castOption) || options.c(BitmapFileWriter.resizeOption )) && width != 0 && height != 0) {
			String imagePath = glideUrl.d();
			String loadImage = ImageCache.loadImage(imagePath, width, height,options.c(BitmapFileWriter.castOption));
			glideUrl = new d.g.a.n.o.g(loadImage);
		}
		return new n.a<>(glideUrl, new OkHttpStreamFetcher(callFactory, glideUrl));
	}

	@Override
	public boolean a(d.g.a.n.o.g url) {
		// Accepts every model of this type.
		return true;
	}
}
