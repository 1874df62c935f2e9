/*
 * Opens the image menu on a long press with the page title and current source url. The press is
 * consumed only when that url is set and the fragment is resumed; otherwise it falls through.
 */
package app.browse.image;

import android.text.TextUtils;
import android.view.View;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final SingleImageFragment fragment;

    public ImageLongClickListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!TextUtils.isEmpty(fragment.sourceUrl) && fragment.isResumed()) {
            fragment.showImageMenu(fragment.imageInfo.getTitle(), fragment.sourceUrl);
            return true;
        } else {
            return false;
        }
    }
}
