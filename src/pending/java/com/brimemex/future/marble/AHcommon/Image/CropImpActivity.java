package com.brimemex.future.marble.AHcommon.Image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brimemex.future.marble.AHcommon.uCrop.UCropActivity;

import app.config.StoragePaths;
import crop.callback.CropCallback;

import d1.a.k;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

public class CropImpActivity extends UCropActivity {

    /**
     * Static bitmap shared between screens. It is loaded once from search_image.jpg and reused
     * until onDestroy recycles it and sets it to null.
     */
    public static Bitmap cachedBitmap;

    public d1.a.p.b subscription;

    /**
     * A cache miss decodes the file and stores the result. A hit calls onSuccess at once with the
     * stored bitmap.
     */
    public static void getSearchBitmap(final CropCallback callback) {
        if (cachedBitmap == null) {
            k.a(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    FileInputStream mFileInputStream = new FileInputStream(new File(StoragePaths.APP_DIR, "/search_image.jpg").getAbsolutePath());
                    Bitmap mBitmap = BitmapFactory.decodeStream(mFileInputStream);
                    mFileInputStream.close();
                    return mBitmap;

                }
            }).f(d1.a.v.a.b_4).b(d1.a.o.a.a.a()).c(bitmap -> {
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
        if (subscription != null && !subscription.d()) {
            subscription.a();
        }
        // After this, the next getSearchBitmap reloads the image from the file.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        super.onDestroy();
    }
}
