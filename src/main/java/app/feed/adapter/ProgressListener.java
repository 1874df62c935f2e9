/*
 * Shows download progress for one image row: each progress report makes the row's ring visible and
 * sets it to the reported percent. Errors and success are ignored, and MediaImageTarget hides the
 * ring once the file is ready.
 */
package app.feed.adapter;

import android.view.View;

import net.zendezo.DownloadListener;
import net.zendezo.ProgressInfo;

public class ProgressListener implements DownloadListener {

    public final MediaWatchAdapter.MediaViewHolder holder;

    public ProgressListener(MediaWatchAdapter adapter, MediaWatchAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        holder.progressView.setVisibility(View.VISIBLE);
        holder.progressView.setProgress(progressInfo.getPercent());
    }

    @Override
    public void onError(long l, Exception e) {
    }

    @Override
    public void onSuccess(String s) {
    }
}
