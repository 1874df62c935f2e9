/*
 * Shows HD download progress by writing the percentage into the fragment's HD status label; the
 * success and error callbacks do nothing here.
 */
package app.browse.image;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import net.zendezo.DownloadListener;
import net.zendezo.ProgressInfo;
import app.util.ResourceUtils;

public class HdProgressListener implements DownloadListener {
    public final SingleImageFragment fragment;

    public HdProgressListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        // 显示原图下载进度
        if (fragment.tvHDState != null) {
            // For example, a percent of 42 fills the status string with "42%"; a null label skips
            // the update.
            fragment.tvHDState.setText(ResourceUtils.getFormattedString(R.string.browseImage_HDState,
                    progressInfo.getPercent() + "%"));
        }
    }

    @Override
    public void onSuccess(String url) {

    }

    @Override
    public void onError(long downloadedBytes, Exception e) {

    }
}
