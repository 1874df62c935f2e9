/*
 * Drives the fragment's download progress bar from progress updates until the image has loaded,
 * and keeps the bar hidden after that.
 */
package app.browse.image;

import android.view.View;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import net.zendezo.DownloadListener;
import net.zendezo.ProgressInfo;

public class ProgressBarListener implements DownloadListener {
    public final SingleImageFragment fragment;

    public ProgressBarListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        // Once hasLoaded is set, as HdImageTarget does, progress reports only hide the bar; before
        // that, a percent of 60 shows the bar at 60. A null bar is never touched.
        if (!fragment.hasLoaded && fragment.progressBar_browseImage != null) {
            fragment.progressBar_browseImage.setVisibility(View.VISIBLE);
            fragment.progressBar_browseImage.setProgress(progressInfo.getPercent());
        } else {
            if (fragment.progressBar_browseImage != null) {
                fragment.progressBar_browseImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(String url) {

    }

    @Override
    public void onError(long downloadedBytes, Exception e) {

    }
}
