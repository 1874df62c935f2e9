/*
 * RecyclerView adapter with one page per entry in the preview activity's photoList. Binding
 * chooses a Glide request by file type. GIFs load as animated drawables into gifView with disk
 * caching off. Other files load as center-cropped bitmaps, delivered through ImageTarget to
 * imageView. Holders are inner PreviewViewHolder instances of the activity, so the adapter must be
 * built with that activity.
 */
package app.media.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumPreviewActivity;

import app.image.cache.AppRequestBuilder;
import app.media.gif.GifUtils;
import app.util6.CommonUtils;
import imagepicker.model.ImageItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class PreviewAdapter extends RecyclerView.Adapter {
    public final PickerAlbumPreviewActivity activity ;

    public PreviewAdapter(PickerAlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Reads the activity's list directly, so any change to photoList needs a notify call on
        // this adapter.
        return activity.photoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerAlbumPreviewActivity.PreviewViewHolder viewHolder = (PickerAlbumPreviewActivity.PreviewViewHolder) holder;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        final String absolutePath = ((ImageItem) activity.photoList.get(position)).getAbsolutePath();

        if (GifUtils.isGif(absolutePath)) {
            // Hides the bitmap view; gifView stays visible and receives the new GIF.
            viewHolder.imageView.setVisibility(View.GONE);
            AppRequestBuilder<GifDrawable> load = CommonUtils.getRequestManager(activity.getHostContext())
                    .asGif()
                    .setDiskCacheStrategy(DiskCacheStrategy.NONE);
            load.loadFromString(absolutePath);
            load.into(viewHolder.gifView);
        } else {
            // Clears any GIF a recycled holder was still showing before the bitmap view becomes
            // visible. Each branch must reset the view that the other branch uses.
            viewHolder.gifView.setImageDrawable(null);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            AppRequestBuilder<Bitmap> load = CommonUtils.getRequestManager(activity.getHostContext())
                    .asBitmap();
            load.loadFromString(absolutePath);
            load.applyOptions(options)
            .into(new ImageTarget(this, viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View nv = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_preview_image_layout_multi_touch, parent, false);
        // The activity.new syntax is needed because PreviewViewHolder is an inner class tied to an
        // activity instance.
        return activity.new PreviewViewHolder(nv);
    }


}
