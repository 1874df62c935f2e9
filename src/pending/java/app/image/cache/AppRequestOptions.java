package app.image.cache;

import android.graphics.drawable.Drawable;

import d.g.a.r.a;

/**
 * Each override only casts the superclass result back to this type; every cast holds only while
 * the superclass returns an AppRequestOptions instance.
 */
public final class AppRequestOptions extends d.g.a.r.g implements Cloneable {

	@Override
	public AppRequestOptions j() {
		return (AppRequestOptions) super.j();
	}

	@Override
	public AppRequestOptions a(a<?> other) {
		return (AppRequestOptions) super.a(other);
	}

	@Override
	public a d_5() {
		return (AppRequestOptions) super.d_5();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Gives the same result as d_5, not Object.clone, so the declared
		// CloneNotSupportedException is never thrown from here.
		return (AppRequestOptions) super.d_5();
	}

	@Override
	public a k(d.g.a.n.p.d.l transformation) {
		return (AppRequestOptions) super.k(transformation);
	}

	@Override
	public a i() {
		return (AppRequestOptions) super.i();
	}

	@Override
	public a p() {
		return (AppRequestOptions) super.p();
	}

	@Override
	public a b() {
		return (AppRequestOptions) super.b();
	}

	@Override
	public a c() {
		return (AppRequestOptions) super.c();
	}

	@Override
	public a A(boolean value) {
		return (AppRequestOptions) super.A(value);
	}

	@Override
	public a t(int width, int height) {
		return (AppRequestOptions) super.t(width, height);
	}

	@Override
	public a w(d.g.a.g priority) {
		return (AppRequestOptions) super.w(priority);
	}

	@Override
	public a B(d.g.a.n.l transformation) {
		// Calls C with true directly instead of the superclass B.
		return (AppRequestOptions) C(transformation, true);
	}

	@Override
	public a v(Drawable drawable) {
		return (AppRequestOptions) super.v(drawable);
	}

	@Override
	public a u(int resourceId) {
		return (AppRequestOptions) super.u(resourceId);
	}

	@Override
	public a q() {
		return (AppRequestOptions) super.q();
	}

	@Override
	public a l(int placeholderId) {
		return (AppRequestOptions) super.l(placeholderId);
	}

	@Override
	public a y(d.g.a.n.g option, Object value) {
		return (AppRequestOptions) super.y(option, value);
	}

	@Override
	public a z(d.g.a.n.f signature) {
		return (AppRequestOptions) super.z(signature);
	}

	@Override
	public a o() {
		// Sets t on this object itself, with no copy and no superclass call.
		t = true;
		return this;
	}

	@Override
	public a e(Class resourceClass) {
		return (AppRequestOptions) super.e(resourceClass);
	}

	@Override
	public a m(d.g.a.n.b format) {
		return (AppRequestOptions) super.m(format);
	}

	@Override
	public a r() {
		return (AppRequestOptions) super.r();
	}

	@Override
	public a f(d.g.a.n.n.k diskCacheStrategy) {
		return (AppRequestOptions) super.f(diskCacheStrategy);
	}

	@Override
	public a F(boolean value) {
		return (AppRequestOptions) super.F(value);
	}

}
