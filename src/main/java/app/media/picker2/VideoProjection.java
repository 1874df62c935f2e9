/*
 * Lists the MediaStore video columns that VideoQueryCoroutine asks for; each one is read into a
 * MediaBean.
 */
package app.media.picker2;

import android.provider.MediaStore;

import app.presenter.BasePresenter;

/**
 * 媒体文件查询实体参数
 */
public final class VideoProjection extends BasePresenter {
  /**
   * The order carries no meaning, since the reader finds every column index by name.
   */
  public final String[] columns = {
    MediaStore.Video.Media._ID,
    MediaStore.Video.Media.DATA,
    MediaStore.Video.Media.DURATION,
    MediaStore.Video.Media.WIDTH,
    MediaStore.Video.Media.HEIGHT,
    MediaStore.Video.Media.MIME_TYPE,
    MediaStore.Video.Media.SIZE
  };

}
