/*
 * Handles the outcome of a crop screen. On success it stops the blocker view taking clicks, clears
 * the activity's flag and caches the bitmap in a static field. It then starts a background save
 * whose subscription is kept on the activity, and opens the result screen. On failure it records
 * the error on the activity and finishes it.
 */
package crop;

import android.graphics.Bitmap;

import com.brimemex.future.marble.AHcommon.Image.CropImpActivity;
import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;
import com.brimemex.future.marble.AHcommon.uCrop.UCropActivity;

import app.image.crop.SearchImageSaver;

import crop.callback.CropCallback;

import io.reactivex.Single;

public class CropResultCallbackImpl implements CropCallback {

  public final UCropActivity activity;

  public CropResultCallbackImpl(UCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    activity.blockerView.setClickable(false);
    activity.flag = false;
    // onSuccess needs the activity to be a CropImpActivity; any other UCropActivity throws
    // ClassCastException here.
    CropImpActivity cropActivity = (CropImpActivity) activity;
    // The bitmap is kept in a static field, so it stays reachable after this callback and its
    // activity are gone.
    CropImpActivity.cachedBitmap = bitmap;
    // Save the bitmap in the background and deliver the result on the main thread
    cropActivity.subscription = Single.fromCallable(new SearchImageSaver(cropActivity, bitmap))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    // This runs right after subscribing, so the result screen opens without waiting for the save
    // to finish.
    CropResultActivity.startWithUri(cropActivity);
  }

  @Override
  public void onError(Throwable e) {
    activity.setErrorResult(e);
    activity.finish();
  }

}
