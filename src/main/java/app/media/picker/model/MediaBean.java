/*
 * Serializable record of one picked media file: its local path, size, type, dimensions and
 * duration, plus the compressed copy's path and size and the remote URL and thumbnail set after
 * upload. Fields are public and also exposed through unvalidated getters and setters.
 */
package app.media.picker.model;

import java.io.Serializable;

public class MediaBean implements Serializable {

  public int id;
  public String path;
  public String remotePath;
  public long size;
  public String mime_type;
  public String thumb;
  /**
   * TakeTaskCoroutine stores the displayed size here, swapping the stored values for rotation 90
   * or 270.
   */
  public int width;
  public int height;
  /**
   * Milliseconds, which MediaAdapter formats as mm:ss and PreviewAdapter truncates to int.
   */
  public long duration;


  /**
   * Target of re-encoding; TakeTaskCoroutine points it at path when no bitrate reduction is
   * needed, and upload reads the file from here.
   */
  public String compressPath;
  public long compressSize;

  public String getCompressPath() {
    return compressPath;
  }

  public long getCompressSize() {
    return compressSize;
  }

  public long getDuration() {
    return duration;
  }

  public int getHeight() {
    return height;
  }

  public int getId() {
    return id;
  }

  public String getMime_type() {
    return mime_type;
  }

  public String getPath() {
    return path;
  }

  public String getRemotePath() {
    return remotePath;
  }

  public long getSize() {
    return size;
  }

  public String getThumb() {
    return thumb;
  }

  public int getWidth() {
    return width;
  }

  public void setCompressPath(String compressPath) {
    this.compressPath = compressPath;
  }

  public void setCompressSize(long compressSize) {
    this.compressSize = compressSize;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMime_type(String mime_type) {
    this.mime_type = mime_type;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setRemotePath(String remotePath) {
    this.remotePath = remotePath;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public void setWidth(int width) {
    this.width = width;
  }
}
