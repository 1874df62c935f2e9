package com.brimemex.future.marble.AHcommon.Image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brimemex.future.marble.AHcommon.uCrop.UCropActivity;

import app.config.StoragePaths;
import crop.callback.CropCallback;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

public class CropImpActivity extends UCropActivity {

    /**
     * Static bitmap shared between screens. It is loaded once from search_image.jpg and reused
     * until onDestroy sets it to null.
     */
    public static Bitmap cachedBitmap;

    public io.reactivex.disposables.Disposable subscription;

    /**
     * A cache miss decodes the file and stores the result. A hit calls onSuccess at once with the
     * stored bitmap.
     */
    public static void getSearchBitmap(final CropCallback callback) {
        if (cachedBitmap == null) {
            Single.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    FileInputStream mFileInputStream = new FileInputStream(new File(StoragePaths.APP_DIR, "/search_image.jpg").getAbsolutePath());
                    Bitmap mBitmap = BitmapFactory.decodeStream(mFileInputStream);
                    mFileInputStream.close();
                    return mBitmap;

                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                cachedBitmap = bitmap;
                callback.onSuccess(bitmap);
            } , throwable -> {
                callback.onError(throwable);
            });
        } else {
            callback.onSuccess(cachedBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 2 is set before super finishes the activity, so the caller receives it.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // After this, the next getSearchBitmap reloads the image from the file. The bitmap is not
        // recycled: the result screen may still show or upload it.
        cachedBitmap = null;
        super.onDestroy();
    }
}
