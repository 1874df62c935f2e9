/*
 * Keeps the preview activity's currentPos equal to the selected ViewPager2 page, then asks the
 * activity to refresh its selection icon for that same position.
 */
package app.media.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumPreviewActivity;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final PickerAlbumPreviewActivity activity;

    public PageChangeListener(PickerAlbumPreviewActivity pickerAlbumPreviewActivity) {
        this.activity = pickerAlbumPreviewActivity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
        activity.updateCurrentSelectIcon(position);
    }
}
