/*
 * Receives a downloaded image file from Glide and chooses how to show it in a media viewer row. An
 * image that is taller for its width than the screen goes to the subsampling view, a GIF plays in
 * the photo view, and any other image is set on the photo view directly. The progress ring is
 * shown when loading starts and hidden once the file is ready.
 */
package app.feed.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.media.gif.GifUtils;
import app.util.ResourceUtils;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class MediaImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final MediaWatchAdapter.MediaViewHolder holder;
    public final com.bumptech.glide.RequestManager glide;

    public MediaImageTarget(MediaWatchAdapter adapter, MediaWatchAdapter.MediaViewHolder holder, com.bumptech.glide.RequestManager glide) {
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the file is requested
        // without resizing.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
        this.glide = glide;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        File file = (File) resource;
        holder.progressView.setVisibility(View.INVISIBLE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;  //只解析图片边沿，获取宽高
        // Besides the size, this also fills outMimeType, which is used below for the GIF check.
        BitmapFactory.decodeFile(file.getPath(), options);

        // For example, a 1080x4000 image gives 3.70 against 2.17 for a 1080x2340 screen, so it
        // goes to the subsampling view; a 1080x1080 image gives 1.0 and goes to the photo view.
        double imageRatio = options.outHeight * 1.0 / options.outWidth;
        double screenRatio = (ResourceUtils.getScreenHeight() * 1.0) / (ResourceUtils.getScreenWidth() * 1.0);

        if (imageRatio > screenRatio) {//长图用ImageView Block图片
            holder.photoView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            holder.imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
        } else {
            // 判断该图片是不是GIF
            boolean isGif = GifUtils.isGif(options.outMimeType);
            if (isGif) {  //gif
                holder.photoView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                // A GIF is loaded again through Glide as an animated resource so that the photo
                // view plays it.
                glide.asGif()
                        .load(Uri.fromFile(file))
                        .into(holder.photoView);
            } else {//正常图
                holder.photoView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                holder.photoView.setImageURI(Uri.fromFile(file));
            }
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        // The ring is shown with a small starting value until ProgressListener reports real
        // download progress.
        holder.progressView.setVisibility(View.VISIBLE);
        holder.progressView.setProgress(5);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
