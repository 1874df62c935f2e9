/*
 * Mutable holder whose public field carries an OkHttp Call.
 */
package app.imagepicker.media.task;

import okhttp3.Call;

public final class ProgressHolder {
  public Call result;
}
