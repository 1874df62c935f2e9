package app.base.fragment;

import android.content.Intent;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

public final class ImageResultConsumer<T> implements d1.a.r.c {
    public final UploadPicturesActivity activity;

    public ImageResultConsumer(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object t) {
        String imageUrl = (String) t;
        Intent intent = new Intent();
        intent.putExtra("imageUrl", imageUrl);
        // The result code is cropRequestCode. setResult must come before finish for the caller to
        // receive imageUrl.
        this.activity.setResult(activity.cropRequestCode, intent);
        this.activity.finish();
    }
}
