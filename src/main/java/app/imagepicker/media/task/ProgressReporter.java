/*
 * Adapts ProgressRequestBody progress events to a TaskCallback, reporting each one as a whole
 * percentage of the total.
 */
package app.imagepicker.media.task;

import app.media.picker.callback.TaskCallback;

import net.zendezo.ProgressRequestBody.ProgressListener;

public final class ProgressReporter implements ProgressListener {
  public final TaskCallback callback;

  public ProgressReporter(TaskCallback callback) {
    this.callback = callback;
  }

  /**
   * The ratio is computed in float and then truncated, so 512 of 2048 reports 25 and 1023 of 1024
   * reports 99.
   */
  @Override public final void onProgress(long current, long total) {
    callback.onStageChanged((int) (((float) current / total) * 100));
  }
}
