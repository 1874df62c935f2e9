/*
 * Glide target that receives a page's downloaded image file and chooses how to show it. Images
 * taller in proportion than the screen go to the subsampling view. GIFs go through Glide's GIF
 * request into the photo view, and anything else is set as a plain URI. Each branch shows one of
 * the two views and hides the other. On failure, the progress bar is shown at a small value on a
 * black background.
 */
package app.browse.image;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.gif.GifUtils;
import app.util.ResourceUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoadTarget extends CustomTarget<File> {
    public final SingleImageFragment fragment;
    public final com.bumptech.glide.RequestManager requestManager;

    public ImageLoadTarget(SingleImageFragment fragment, com.bumptech.glide.RequestManager requestManager) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.fragment = fragment;
        this.requestManager = requestManager;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        if (fragment.progressBar_browseImage != null) {
            fragment.progressBar_browseImage.setVisibility(View.VISIBLE);
            fragment.setRootBackgroundColor(Color.BLACK);
            // The bar is left visible at 5 rather than hidden.
            fragment.progressBar_browseImage.setProgress(5);
        }
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {

        if (fragment.progressBar_browseImage != null) {
            fragment.progressBar_browseImage.setVisibility(View.INVISIBLE);
        }

        // inJustDecodeBounds reads only the header, which fills outWidth, outHeight and
        // outMimeType without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // 超长图
        if (options.outHeight * 1.0 / options.outWidth > ResourceUtils.getScreenHeight() * 1.0 / ResourceUtils.getScreenWidth()) {
            fragment.img_browseImage.setVisibility(View.GONE);
            fragment.subsamplingScaleImageView.setVisibility(View.VISIBLE);
            // SCALE_TYPE_START fills the view and shows the top-left, so a tall image opens at its
            // top.
            fragment.subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            fragment.subsamplingScaleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));

            // Gif图
        } else if (GifUtils.isGif(options.outMimeType)) {
            fragment.img_browseImage.setVisibility(View.VISIBLE);
            fragment.subsamplingScaleImageView.setVisibility(View.GONE);
            // GIFs are loaded again as a GIF request through the request manager, so Glide's GIF
            // decoder shows them.
            requestManager.asGif().load(Uri.fromFile(file))
                    .into(fragment.img_browseImage);
        } else {
            fragment.img_browseImage.setVisibility(View.VISIBLE);
            fragment.subsamplingScaleImageView.setVisibility(View.GONE);
            fragment.img_browseImage.setImageURI(Uri.fromFile(file));
        }
    }
}
