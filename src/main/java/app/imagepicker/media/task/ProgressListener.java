/*
 * Implements a(float) of g by scaling progress by 100 and passing the rounded result to
 * callback.onProgress, so 0.456 reports 46.
 */
package app.imagepicker.media.task;

import app.media.picker.callback.TaskCallback;

import d.a.b.e.g;

public final class ProgressListener implements g {

  public final TaskCallback callback;


  @Override
  public final void a(float progress) {
    TaskCallback callback = this.callback;
    float percent = progress * 100;
    // NaN is rejected here because Math.round would otherwise turn it into 0.
    if (Float.isNaN(percent)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    callback.onProgress(Math.round(percent));
  }


  public ProgressListener(TaskCallback callback) {
    this.callback = callback;
  }
}
