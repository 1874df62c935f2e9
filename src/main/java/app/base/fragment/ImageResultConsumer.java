/*
 * Finishes the upload screen and returns the uploaded image's name as its result.
 */
package app.base.fragment;

import android.content.Intent;

import com.brimemex.future.marble.common.base.UploadPicturesActivity;

import io.reactivex.functions.Consumer;

public final class ImageResultConsumer implements Consumer<String> {
    public final UploadPicturesActivity activity;

    public ImageResultConsumer(UploadPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String imageUrl) {
        Intent intent = new Intent();
        intent.putExtra("imageUrl", imageUrl);
        // The name travels in the imageUrl extra, and the activity's cropRequestCode is passed as
        // the result code.
        this.activity.setResult(activity.cropRequestCode, intent);
        this.activity.finish();
    }
}
