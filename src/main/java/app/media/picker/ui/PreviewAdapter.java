/*
 * RecyclerView adapter for full-size previews of the picked media. Each bind links the row's
 * control view to its play view and sets a PreviewClickListener. It also gives the control view a
 * VideoModel from playerCache, creating and caching one under the bean id on first use. Recycling
 * a holder drops the cache entry for the bean at its layout position.
 */
package app.media.picker.ui;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.video.view.controlview.LocalVideoControlView;
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import app.media.picker.model.MediaBean;
import app.player.core.VideoModel;
import app.adapter.diff.BaseItemAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PreviewAdapter extends BaseItemAdapter {
  public List<MediaBean> items = new ArrayList<>();
  
  public Map<Integer, VideoModel> playerCache = new LinkedHashMap<>();

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PreviewViewHolder previewViewHolder = (PreviewViewHolder)holder;
    MediaBean bean = items.get(position);

    ((LocalVideoControlView) previewViewHolder.getChildView(R.id.videoControlView))
        .playView = (VideoPlayView) previewViewHolder.getChildView(R.id.videoPlayView);
    ((LocalVideoControlView) previewViewHolder.getChildView(R.id.videoControlView))
        .setOnClickListener(new PreviewClickListener(previewViewHolder));
    // Reuses the cached model, so rebinding the same id keeps its VideoModel.
    VideoModel videoModel = this.playerCache.get(bean.getId());
    if (videoModel == null) {
        videoModel = new VideoModel(true, String.valueOf(bean.getId()),
            bean.getPath(), "local:" + bean.getPath());
        // Truncating the long millisecond duration to int holds up to about 24.8 days.
        videoModel.videoLength = (int) bean.getDuration();
        this.playerCache.put(bean.getId(), videoModel);
    }
    ((LocalVideoControlView) previewViewHolder.getChildView(R.id.videoControlView))
        .setVideoModel(videoModel);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.perview_pick_media_item_layout, parent,false);
    return new PreviewViewHolder(view);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
    super.onViewRecycled(previewViewHolder);
    // Looks the bean up by layout position and removes its model, so a later bind builds a new
    // one.
    MediaBean bean = items.get(previewViewHolder.getLayoutPosition());
    this.playerCache.remove(Integer.valueOf(bean.getId()));
  }

  /**
   * Uses the same lazy view cache as MediaViewHolder, where ids that find nothing are cached as
   * null and searched again on the next call.
   */
  public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public SparseArray viewCache;
    public final View containerView;

    public View getChildView(int viewId) {
      if (this.viewCache == null) {
        this.viewCache = new SparseArray();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
        View container = this.containerView;
        if (container == null) {
          return null;
        }

        view = container.findViewById(viewId);
        this.viewCache.put(viewId, view);
      }

      return view;
    }

    public PreviewViewHolder(View containerView) {
      super(containerView);
      this.containerView = containerView;
    }
  }
}
