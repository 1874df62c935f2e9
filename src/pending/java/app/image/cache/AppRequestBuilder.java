package app.image.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import d.g.a.n.p.d.q;
import d.g.a.r.a;

import java.io.File;

/**
 * Builder whose overrides cast superclass results back to AppRequestBuilder so chained calls keep
 * this type; each cast needs the superclass to return one.
 */
public class AppRequestBuilder<TranscodeType> extends d.g.a.i<TranscodeType> implements Cloneable {
	public AppRequestBuilder(Class<TranscodeType> transcodeClass, d.g.a.i<?> other) {
		// Takes D, B and A from other for the superclass, then model G, flag J and finally other's
		// options.
		super(other.D, other.B, transcodeClass, other.A);
		G = other.G;
		J = other.J;
		this.applyOptions(other);
	}

	public AppRequestBuilder(d.g.a.c glide, d.g.a.j requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public d.g.a.i G(d.g.a.r.f listener) {
		super.G(listener);
		return this;
	}

	public AppRequestBuilder<TranscodeType> disableTransitions() {
		// The cast assumes D returns this builder; y is set on that returned object.
		a option = D(d.g.a.n.p.d.l.a, new q());
		option.y = true;
		return (AppRequestBuilder<TranscodeType>) option;
	}

	/** Builds a File request that carries this builder's model and options. */
	@Override
	public d.g.a.i K() {
		// Options held in K are applied after those copied from this builder.
		d.g.a.i<File> result = new AppRequestBuilder<>(File.class, this).applyOptions(K);
		return result;
	}

	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public a c() {
		return (AppRequestBuilder<TranscodeType>) super.c();
	}

	public AppRequestBuilder<TranscodeType> copy() {
		// Same call as c; only the declared return type differs.
		return (AppRequestBuilder<TranscodeType>) super.c();
	}

	@Override
	public a d_5() {
		return clone();
	}

	@Override
	public d.g.a.i O(d.g.a.r.f listener) {
		// Unlike G, this first clears H, then registers the listener the same way.
		H = null;
		super.G(listener);
		return this;
	}

	@Override
	public d.g.a.i P(Uri model) {
		// Every model setter here (P, Q, Y, Z, loadFromString) stores into G and sets J together;
		// keep the pair in step when adding one.
		G = model;
		J = true;
		return this;
	}

	@Override
	public d.g.a.i Q(File model) {
		G = model;
		J = true;
		return this;
	}

	@Override
	public d.g.a.i Y(Object model) {
		G = model;
		J = true;
		return this;
	}

	@Override
	public d.g.a.i Z(String path) {
		G = path;
		J = true;
		return this;
	}

	@Override
	public d.g.a.i R(Integer identify) {
		return (AppRequestBuilder) super.R(identify);
	}

	@Override
	public d.g.a.i H_2(a options) {
		return (AppRequestBuilder) super.H_2(options);
	}
	
	public AppRequestBuilder<TranscodeType> applyOptions(a<?> options) {
		return (AppRequestBuilder<TranscodeType>) super.H_2(options);
	}

	@Override
	public a a(a options) {
		// Routes to H_2, not the superclass a, matching applyOptions.
		return (AppRequestBuilder) super.H_2(options);
	}

	@Override
	public AppRequestBuilder<TranscodeType> u(int resourceId) {
		return (AppRequestBuilder<TranscodeType>) super.u(resourceId);
	}

	@Override
	public a i() {
		return (AppRequestBuilder<TranscodeType>) super.i();
	}

	@Override
	public a A(boolean value) {
		return (AppRequestBuilder<TranscodeType>) super.A(value);
	}

	@Override
	public a t(int width, int height) {
		return (AppRequestBuilder<TranscodeType>) super.t(width, height);
	}

	@Override
	public a w(d.g.a.g priority) {
		return (AppRequestBuilder<TranscodeType>) super.w(priority);
	}

	@Override
	public a B(d.g.a.n.l transformation) {
		// Calls C with true directly instead of the superclass B.
		return (AppRequestBuilder<TranscodeType>) C(transformation, true);
	}

	@Override
	public a v(Drawable drawable) {
		return (AppRequestBuilder<TranscodeType>) super.v(drawable);
	}

	@Override
	public a q() {
		return (AppRequestBuilder<TranscodeType>) super.q();
	}

	@Override
	public a l(int placeholderId) {
		return (AppRequestBuilder<TranscodeType>) super.l(placeholderId);
	}

	@Override
	public a y(d.g.a.n.g option, Object value) {
		return (AppRequestBuilder<TranscodeType>) super.y(option, value);
	}

	@Override
	public a z(d.g.a.n.f signature) {
		return (AppRequestBuilder<TranscodeType>) super.z(signature);
	}

	@Override
	public a e(Class clazz) {
		return (AppRequestBuilder<TranscodeType>) super.e(clazz);
	}

	@Override
	public a m(d.g.a.n.b format) {
		return (AppRequestBuilder<TranscodeType>) super.m(format);
	}

	@Override
	public a r() {
		return (AppRequestBuilder<TranscodeType>) super.r();
	}

	@Override
	public a f(d.g.a.n.n.k diskCacheStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
	}

	@Override
	public a F(boolean value) {
		return (AppRequestBuilder<TranscodeType>) super.F(value);
	}

	@Override
	public a k(d.g.a.n.p.d.l downsampleStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.k(downsampleStrategy);
	}

	@Override
	public a j() {
		return (AppRequestBuilder<TranscodeType>) super.j();
	}

	@Override
	public a p() {
		return (AppRequestBuilder<TranscodeType>) super.p();
	}

	public AppRequestBuilder<TranscodeType> setDiskCacheStrategy(d.g.a.n.n.k diskCacheStrategy) {
		return (AppRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
	}

	public AppRequestBuilder<TranscodeType> placeholder(int placeholderId) {
		return (AppRequestBuilder<TranscodeType>) super.l(placeholderId);
	}

	public AppRequestBuilder<TranscodeType> loadFromString(String path) {
		G = path;
		J = true;
		return this;
	}
}
