package crop;

import android.graphics.Bitmap;

import com.brimemex.future.marble.AHcommon.Image.CropImpActivity;
import com.brimemex.future.marble.AHcommon.Image.CropResultActivity;
import com.brimemex.future.marble.AHcommon.uCrop.UCropActivity;

import app.image.crop.SearchImageSaver;

import crop.callback.CropCallback;

import d1.a.k;

public class CropResultCallbackImpl implements CropCallback {

  public final UCropActivity activity;

  public CropResultCallbackImpl(UCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Bitmap bitmap) {
    activity.mBlockingView.setClickable(false);
    activity.mShowLoader = false;
    // Throws ClassCastException if the activity is any UCropActivity other than a CropImpActivity.
    CropImpActivity cropActivity = (CropImpActivity) activity;
    // Held in a static field, so it outlives this activity instance.
    CropImpActivity.croppedBitmap = bitmap;
    // Save the bitmap in the background and deliver the result on the main thread
    cropActivity.disposable = k.a(new SearchImageSaver(cropActivity, bitmap))
        .f(d1.a.v.a.b_4)
        .b(d1.a.o.a.a.a())
        .c(d1.a.s.b.a.c, d1.a.s.b.a.d_4);
    // Called right after the save chain is subscribed, not from its callbacks.
    CropResultActivity.startWithUri(cropActivity);
  }

  @Override
  public void onError(Throwable e) {
    activity.showError(e);
    activity.finish();
  }

}
