package app.image.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ui.image.callback.LifecycleCallback;

import java.io.File;

public class MediaScanObserver implements d1.a.m {
	
	public final Context context;
	public final LifecycleCallback finishCallback;
	
	public MediaScanObserver(BitmapFileWriter this$0,Context context,LifecycleCallback finishCallback) {
		this.context = context;
		this.finishCallback = finishCallback;
	}

	@Override
	public void c(d1.a.p.b disposable) {
		
	}

	@Override
	public void onSuccess(Object result) {
		// The success value must be a File; any other type fails this cast.
		File file = (File) result;
		// let the media scanner index the saved file
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanFileIntent.setData(Uri.fromFile(file));
		context.sendBroadcast(scanFileIntent);
		// Success ends in onStart after the scan broadcast is sent; errors end in onStop with no
		// broadcast.
		finishCallback.onStart();
	}

	@Override
	public void onError(Throwable error) {
		finishCallback.onStop();
	}
	
}
