package app.image.cache;

import android.graphics.Bitmap;

import app.image.ImageEngine;
import app.util3.Utils;
import app.util6.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapFileWriter implements ImageEngine {
	public static final d.g.a.n.g<Boolean> castOption = d.g.a.n.g.a("NEED_CAST", false);
	public static final d.g.a.n.g<Boolean> resizeOption = d.g.a.n.g.a("NEED_RESIZE", false);

	/**
	 * Evaluated once when the class loads, from the app context's external cache directory.
	 */
	public static final String diskCacheDir=CommonUtils.appContext.getExternalCacheDir().getPath() + File.separatorChar + "image_manager_disk_cache";
	
	/**
	 * Saves as PNG under name plus ".png", overwriting a same-named file; failures while writing
	 * go to the emitter.
	 */
	public static void writeBitmap(String dir, String name, Bitmap bitmap, d1.a.l emitter) throws Exception {
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File file = new File(dirFile, Utils.concat2(name, ".png"));
		try (OutputStream os = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();
			((d1.a.s.e.c.a.a_2) emitter).c(file);
		} catch (Exception e) {
			((d1.a.s.e.c.a.a_2) emitter).b(e);
		}
	}
}
