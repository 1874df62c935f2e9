/*
 * Click handler for a preview row that passes the row's LocalVideoControlView to the
 * VideoPlayerController singleton through pushHistory with true. The holder is captured once, and
 * its view is looked up at click time.
 */
package app.media.picker.ui;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.video.view.controlview.LocalVideoControlView;

import app.player.core.VideoPlayerController;

public final class PreviewClickListener implements View.OnClickListener {

  public final PreviewAdapter.PreviewViewHolder holder;
  @Override
  public final void onClick(View it) {
    VideoPlayerController.getInstance().pushHistory(
        (LocalVideoControlView) holder.getChildView(R.id.videoControlView), true);
  }

  public PreviewClickListener(PreviewAdapter.PreviewViewHolder holder) {
    this.holder = holder;
  }
}
