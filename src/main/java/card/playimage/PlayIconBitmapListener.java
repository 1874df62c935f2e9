/*
 * Glide listener that builds a square cover with a play icon centred on it, passes the cover to
 * the callback and then closes the loading dialog. Both outcomes report the event as handled to
 * Glide.
 */
package card.playimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gartanex.future.marble.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.ResourceUtils;
import allfuture.profile.dialog.LoadingDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Draws the play icon onto a 148x148 cover; on failure the cover is plain black.
@SuppressWarnings("WeakerAccess")
public final class PlayIconBitmapListener implements RequestListener<Bitmap> {
	/**
	 * Receives the finished cover; on each load it is called once, from whichever of the two
	 * methods runs.
	 */
	public final Function1 callback;
	public final LoadingDialogFragment target;

	public PlayIconBitmapListener(Function1 callback, LoadingDialogFragment target) {
		this.callback = callback;
		this.target = target;
	}

	@Override
	public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> requestTarget, boolean isFirstResource) {
		Bitmap cover = Bitmap.createBitmap(148, 148, Bitmap.Config.ARGB_8888);
		Intrinsics.checkNotNull(cover);
		Canvas canvas = new Canvas(cover);
		Paint paint = new Paint();
		Bitmap icon = ResourceUtils.getBitmap(R.drawable.all_future_btn_play);
		// -16777216 equals Color.BLACK, opaque ARGB 0xFF000000, and fills the whole cover before
		// the icon is drawn.
		canvas.drawColor(-16777216);
		Intrinsics.checkNotNullExpressionValue(icon, "icon");
		// The icon is scaled into an 80x80 box from 34 to 114 on both axes, which centres it: 34 +
		// 80 + 34 = 148.
		canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), new Rect(34, 34, 114, 114), paint);
		callback.invoke(cover);
		target.dismissLoading();
		// Returning true tells Glide the event is handled, so the request's target is not told of
		// it.
		return true;
	}

	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> requestTarget, DataSource dataSource, boolean isFirstResource) {
		Bitmap bitmap = (Bitmap) resource;
		Intrinsics.checkNotNullParameter(bitmap, "resource");
		Bitmap cover = Bitmap.createBitmap(148, 148, Bitmap.Config.ARGB_8888);
		Intrinsics.checkNotNull(cover);
		Canvas canvas = new Canvas(cover);
		Paint paint = new Paint();
		// The loaded bitmap is drawn at the top-left without scaling; anything past 148 pixels is
		// clipped, and a smaller bitmap leaves the rest transparent.
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		Bitmap icon = ResourceUtils.getBitmap(R.drawable.all_future_btn_play);
		Intrinsics.checkNotNullExpressionValue(icon, "icon");
		canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), new Rect(34, 34, 114, 114), paint);
		callback.invoke(cover);
		// The dialog is dismissed only after the callback has the cover, on this path and on the
		// failure path.
		target.dismissLoading();
		return true;
	}
}
