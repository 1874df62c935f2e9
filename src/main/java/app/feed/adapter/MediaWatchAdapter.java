/*
 * Drives a full-screen media viewer on a RecyclerView, with one layout for images and another for
 * videos. Images are downloaded as files while progress is shown, then displayed by
 * MediaImageTarget; videos are bound to the shared player controller. Tap, photo-tap, outside-tap
 * and transform-out listeners all close the screen through the Activity's back action, while long
 * presses and index changes go to the callbacks the host sets in the public fields.
 */
package app.feed.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.CircleProgressView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brimemex.future.marble.moudle.allFuture.common.activity.MediaWatchActivity;
import com.brimemex.future.marble.moudle.browseImage.TransPhotoView;
import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView;
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import java.util.List;

import app.allfuture.common.paging.MediaItem;
import app.allfuture.common.paging.VideoInfo;
import app.image.cache.AppRequestManager;
import app.media.listener.IndexListener;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import app.util6.CommonUtils;
import net.zendezo.DownloadManager;

public class MediaWatchAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by position; a null list reports zero items.
     */
    public List<MediaItem> items;
    /**
     * Taken from the first parent in onCreateViewHolder. The tap listeners cast it to Activity, so
     * the RecyclerView must live in an Activity context.
     */
    public Context context;

    /**
     * When set, each long press calls it after a cast to
     * MediaWatchActivity.MediaLongPressCallback, so only that type may be assigned.
     */
    public LongPressCallback longPressCallback;

    /**
     * Receives the index changes relayed by AlphaChangeListener; it may stay null.
     */
    public IndexListener indexListener;

    public int itemType;

    public MediaWatchAdapter(List<MediaItem> data) {
        items = data;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The matching ignores case, so "image" in any case gives type 0, and every other type
        // gives 1 and is treated as video.
        if (items.get(position).getType().equalsIgnoreCase("IMAGE")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        if (getItemViewType(position) == 0) {
            final AppRequestManager requestManager = CommonUtils.getRequestManager(context);
            // The progress listener is registered under the image URL before the Glide request
            // starts, so download progress updates this row's ring.
            DownloadManager.getInstance().addListener(items.get(position).getImage().getUrl(), new ProgressListener(this, mediaHolder));

            // The image is loaded as a File rather than a bitmap, so MediaImageTarget can read its
            // size header and choose a view.
            com.bumptech.glide.RequestBuilder<java.io.File> builder = requestManager.asFile();
            builder.load(items.get(position).getImage().getUrl());
            builder.into(new MediaImageTarget(this, mediaHolder , requestManager));
        } else {
            /*
             *  加载播放器
             */
            MediaItem videoData = items.get(position);
            VideoModel videoModel = null;

            VideoInfo videoInfo = videoData.getVideo();
            // Without video info, the control view gets a null model.
            if (videoInfo != null) {
                videoModel = new VideoModel(videoInfo.getUrl(), videoInfo.getUrl(), videoInfo.getThumb());
                // height is the field the control views read as the duration.
                videoModel.height = (int) videoInfo.getDuration();
                videoModel.width = (int) videoInfo.getWidth();
            }

            // Links this row's play view to its control view before the model is set and the
            // controller attaches it.
            mediaHolder.controlView.playView = mediaHolder.videoView;

            mediaHolder.controlView.setVideoModel(videoModel);
            // The controller is a single instance, so binding a video row attaches this row's
            // control view to it and resumes it.
            VideoPlayerController.getInstance().attachAndResume(mediaHolder.controlView);
            VideoPlayerController.getInstance().setBackground(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached only once; later parents are expected to share the same context.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_all_future_media_watch_image, parent, false);
            holder = new MediaViewHolder(view);

            TransPhotoView photoView = ((MediaViewHolder)holder).photoView;
            photoView.setOnClickListener(new PhotoClickListener(this));
            photoView.setOnPhotoTapListener(new PhotoTapListener(this));
            photoView.setOnOutsidePhotoTapListener(new OutsideTapListener(this));
            photoView.setOnTransformOutListener(new TransformOutListener(this));
            photoView.setOnLongClickListener(new PhotoLongPressListener(this));
            photoView.setOnDragMovingListener(new PhotoDragListener(this));
            photoView.setAlphaChangeListener(new AlphaChangeListener(this));

            //长图View
            SubsamplingScaleImageView imageView = ((MediaViewHolder)holder).imageView;
            // Long images open anchored at their start and can be zoomed from 1x up to 10x.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            imageView.setMinScale(1f);
            imageView.setMaxScale(10f);
            // Tapping a long image closes the screen in the same way a tap on the photo view does.
            imageView.setOnClickListener(v -> {
                Activity act = (Activity) context;
                act.onBackPressed();
            });
            imageView.setOnLongClickListener(v -> {
                if (longPressCallback != null) {
                    ((MediaWatchActivity.MediaLongPressCallback) longPressCallback).onLongPress();
                }
                // Returning true consumes the long press even when no callback is set.
                return true;
            });

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_all_future_media_watch_video, parent, false);
            holder = new MediaViewHolder(view);
        }
        return holder;
    }

    /**
     * An empty type; callers cast instances to MediaWatchActivity.MediaLongPressCallback to use
     * them.
     */
    public interface LongPressCallback {
    }

    /**
     * Serves both layouts. findViewById returns null for any id a layout lacks, so only the fields
     * matching the row's view type can be used.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public TransPhotoView photoView;
        public SubsamplingScaleImageView imageView;
        public CircleProgressView progressView;

        public VideoPlayView videoView;
        public NormalVideoControlView controlView;

        public MediaViewHolder(View view) {
            super(view);

            photoView = view.findViewById(R.id.image);
            imageView = view.findViewById(R.id.iv_subsampling_scale);
            progressView = view.findViewById(R.id.progressBar_browseImage);
            videoView = view.findViewById(R.id.videoPlayView);
            controlView = view.findViewById(R.id.videoControlView);
        }
    }

}
