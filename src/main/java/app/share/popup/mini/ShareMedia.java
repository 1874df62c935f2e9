package app.share.popup.mini;

import android.graphics.Bitmap;

/**
 * Type is passed to ResourceUtils.loadBitmap by ShareImageLoader when it reports a fallback bitmap.
 */
public class ShareMedia {
	public String text;
	
	public Bitmap bitmap;
	
	public int type;
	
	
	public interface ShareMediaCallback {
		void onBitmapLoaded(Bitmap bmp);
		
		void onLoadFailed();
	}
	
	public ShareMedia(Bitmap bitmap, String text, int type) {
		this.bitmap = bitmap;
		this.text = text;
		this.type = type;
	}
	
}
