package app.image.cache;

/**
 * Glide target that accepts the loaded resource and discards it, so a load can run without
 * displaying anything.
 */
public class NullImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Object> {

	public NullImageTarget(BitmapFileWriter writer) {}

	@Override
	public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition<? super Object> transition) {}
}
