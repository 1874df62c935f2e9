/*
 * Acts as an RxJava Maybe source that saves a copy of an image into a chosen directory. It asks
 * Glide to download the path that ImageCache.loadImage returns, waits for the cached file, and
 * copies its bytes to directory/namePrefix plus the suffix CommonUtils.getImageSuffix gives. The
 * new file goes to onSuccess; any failure, including a missing cached file, goes to onError.
 */
package app.image.cache;

import android.content.Context;

import app.image.ImageCache;
import app.util6.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CachedFileSaver implements MaybeOnSubscribe<File> {
	
	public final Context context;
	public final String imagePath;
	public final String directory;
	public final String namePrefix;
	
	public CachedFileSaver(BitmapFileWriter writer, Context context, String imagePath,String directory,String namePrefix) {
		this.context = context;
		this.imagePath = imagePath;
		this.directory = directory;
		this.namePrefix = namePrefix;
	}

	@Override
	public void subscribe(MaybeEmitter<File> emitter) throws Exception {
		InputStream is = null;
		OutputStream os = null;
		try {
			RequestBuilder<File> request = Glide.with(context).download(ImageCache.loadImage(imagePath, 0, 0, false));
			// blocks until the image is available in the disk cache
			FutureTarget<File> future = request.submit();
			// get blocks the calling thread until the download finishes, so the subscription has
			// to happen off the main thread.
			File target = future.get();
			if (target != null && target.exists()) {
				File dir = new File(directory);
				if (!dir.exists()) {
					dir.mkdir();
				}
				File file = new File(dir, namePrefix + CommonUtils.getImageSuffix(target.getAbsolutePath()));
				is = new FileInputStream(target);
				os = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int read = 0;
				// read returns -1 at the end of the stream, and the loop stops at any count that
				// is not positive.
				while ((read = is.read(buffer)) > 0) {
					os.write(buffer, 0, read);
				}
				emitter.onSuccess(file);
			} else {
				// Thrown into the catch below, so a missing cached file also ends in onError.
				throw new Exception("file is not exist");
			}
		} catch (Exception e) {
			e.printStackTrace();
			emitter.onError(e);
		} finally {
			if (is != null) {
				try {
					is.close();
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
