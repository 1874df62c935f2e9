/*
 * Holds the Glide option keys and the disk cache path shared by the classes in this package,
 * together with a helper that writes a bitmap to a PNG file and reports the result to an RxJava
 * emitter.
 */
package app.image.cache;

import android.graphics.Bitmap;

import app.image.ImageEngine;
import app.util3.Utils;
import app.util6.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapFileWriter implements ImageEngine {
	/**
	 * Both options are memory-only with a default of false, so they never change the disk cache
	 * key. OkHttpUrlLoader reads them to decide whether to rewrite the URL.
	 */
	public static final com.bumptech.glide.load.Option<Boolean> castOption = com.bumptech.glide.load.Option.memory("NEED_CAST", false);
	public static final com.bumptech.glide.load.Option<Boolean> resizeOption = com.bumptech.glide.load.Option.memory("NEED_RESIZE", false);

	/**
	 * Evaluated once when the class loads, from the app context's external cache directory,
	 * or its internal cache directory when external storage is unavailable.
	 */
	public static final String diskCacheDir=(CommonUtils.appContext.getExternalCacheDir() != null ? CommonUtils.appContext.getExternalCacheDir() : CommonUtils.appContext.getCacheDir()).getPath() + File.separatorChar + "image_manager_disk_cache";
	
	/**
	 * Creates dir when it is missing and writes name plus .png. PNG is lossless, so the quality of
	 * 100 does not change the output.
	 */
	public static void writeBitmap(String dir, String name, Bitmap bitmap, io.reactivex.MaybeEmitter<File> emitter) throws Exception {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File file = new File(dirFile, Utils.concat2(name, ".png"));
		try (OutputStream os = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();
			// onSuccess runs only after compress has written into the stream. Errors while opening
			// or writing go to onError instead of being thrown.
			emitter.onSuccess(file);
		} catch (Exception e) {
			emitter.onError(e);
		}
	}
}
