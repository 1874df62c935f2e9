package app.image.cache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ui.image.callback.LifecycleCallback;

import java.io.File;

public class MediaScanSubscriber implements io.reactivex.MaybeObserver<Object> {
	
	public final Context context;
	public final LifecycleCallback finishCallback;
	
	public MediaScanSubscriber(BitmapFileWriter writer,Context context,LifecycleCallback finishCallback) {
		this.context = context;
		this.finishCallback = finishCallback;
	}

	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
		
	}

	@Override
	public void onSuccess(Object result) {
		// The success value must be a File; any other type fails this cast.
		File file = (File) result;
		// let the media scanner index the saved file
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanFileIntent.setData(Uri.fromFile(file));
		context.sendBroadcast(scanFileIntent);
		// Success ends in onSaveSuccess once the broadcast is out; errors end in onSaveFailure with nothing
		// sent.
		finishCallback.onSaveSuccess();
	}

	@Override
	public void onError(Throwable error) {
		finishCallback.onSaveFailure();
	}

	@Override
	public void onComplete() {
	}
	
}
