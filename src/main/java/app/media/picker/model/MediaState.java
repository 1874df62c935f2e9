/*
 * Serializable pair of flags that tell TakeTaskCoroutine whether to re-encode the video and
 * whether to upload it; both can be set, and compression runs first.
 */
package app.media.picker.model;

import java.io.Serializable;

public class MediaState implements Serializable {
  public boolean isCompress;
  public boolean isUpload;

  public boolean isCompress() {
    return isCompress;
  }

  public boolean isUpload() {
    return isUpload;
  }

  public void setCompress(boolean compress) {
    isCompress = compress;
  }

  public void setUpload(boolean upload) {
    isUpload = upload;
  }
}
