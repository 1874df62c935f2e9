package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class AppRequestManager extends d.g.a.j {

	public AppRequestManager(d.g.a.c glide, d.g.a.o.h lifecycle, d.g.a.o.m treeNode, Context context) {
		super(glide,lifecycle,treeNode,context);
	}

	@Override
	public d.g.a.i d(Class resourceClass) {
		// Every request class gets an AppRequestBuilder; the casts below rely on it.
		return new AppRequestBuilder<>(a_4, this, resourceClass, b);
	}

	@Override
	public void t(d.g.a.r.g options) {
		// Other option types are merged into a new AppRequestOptions, so the superclass only ever
		// receives that type.
		if (options instanceof AppRequestOptions) {
			super.t(options);
		} else {
			AppRequestOptions aro = new AppRequestOptions();
			super.t(aro.a(options));
		}
	}

	@Override
	public AppRequestBuilder<Bitmap> f() {
		return (AppRequestBuilder<Bitmap>) super.f();
	}

	@Override
	public d.g.a.i n() {
		return (AppRequestBuilder) super.n();
	}

	@Override
	public d.g.a.i k() {
		return (AppRequestBuilder) super.k();
	}

	@Override
	public d.g.a.i q(String path) {
		d.g.a.i builder = k();
		builder.Z(path);
		return (AppRequestBuilder) builder;
	}

	@Override
	public d.g.a.i p(Integer resourceId) {
		return (AppRequestBuilder) k().R(resourceId);
	}

	@Override
	public AppRequestBuilder<d.g.a.n.p.h.c> l() {
		return (AppRequestBuilder<d.g.a.n.p.h.c>) super.l();
	}

	@Override
	public d.g.a.i o(File file) {
		AppRequestBuilder builder = (AppRequestBuilder) k();
		// Sets G and J directly, the same two assignments Q makes.
		builder.G = file;
		builder.J = true;
		return builder;
	}

	public AppRequestBuilder<Drawable> loadDrawableFromPath(String path) {
		return ((AppRequestBuilder)k()).loadFromString(path);
	}

}
