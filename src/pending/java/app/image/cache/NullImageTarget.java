package app.image.cache;

/**
 * Target whose delivery callback ignores both the resource and the transition.
 */
public class NullImageTarget extends d.g.a.r.j.h {

	public NullImageTarget(BitmapFileWriter this$0) {}

	@Override
	public void b(Object resource, d.g.a.r.k.b transition) {}
}
