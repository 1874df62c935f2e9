/*
 * Receives task start, integer progress, stage changes, and a final result with an Intent and a
 * code.
 */
package app.media.picker.callback;

import android.content.Intent;

public interface TaskCallback {
  void start();
  void onResult(boolean success,Intent result,String code);
  void onProgress(int pro);
  void onStageChanged(int stage);
}
