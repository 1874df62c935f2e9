/*
 * Glide target for the HD download of the fragment's image. On success it records the HD url as
 * the fragment's source, clears the pending flag, and shows a done message that later fades. On
 * failure it shows a toast and restores the size prompt so the label can be tapped again.
 */
package app.browse.image;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;
import app.toast.ToastType;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class HdImageTarget extends CustomTarget<File> {
    public final SingleImageFragment fragment;

    public HdImageTarget(SingleImageFragment fragment) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the file is requested at its original
        // size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.fragment = fragment;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // 下载失败，提示错误
        if (fragment.tvHDState != null) {
            AppUtils2.showStatusToast(ToastType.EXCLAMATION, ResourceUtils.getString(R.string.downloadFail), Gravity.CENTER | Gravity.CENTER_VERTICAL);
            fragment.tvHDState.setText(ResourceUtils.getFormattedString(R.string.browseImage_HDState,
                    CommonUtils.formatFileSize(fragment.imageInfo.getHDSize())));
            // 失败后可以再次点击
            fragment.tvHDState.setEnabled(true);
        }
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        // Later long presses offer this HD url, and hasLoaded keeps ProgressBarListener from
        // showing the bar again; PageStateListener stops touching the label once hdPending is
        // false.
        fragment.sourceUrl = fragment.imageInfo.getHDUrl();
        fragment.hasLoaded = true;
        fragment.hdPending = false;

        if (fragment.tvHDState != null) {
            // 提示原图下载完毕
            fragment.tvHDState.setText(ResourceUtils.getFormattedString(R.string.browseImage_HDState,
                    ResourceUtils.getString(R.string.haveDone)));
            // After 300 ms, HdStateFadeRunnable fades the label out over 500 ms.
            fragment.tvHDState.postDelayed(new HdStateFadeRunnable(this), 300L);
        }

        if (fragment.progressBar_browseImage != null) {
            fragment.progressBar_browseImage.setVisibility(View.INVISIBLE);
        }
    }
}
