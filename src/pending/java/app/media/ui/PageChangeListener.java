package app.media.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.brimemex.future.marble.moudle.imagepicker.activity.PickerAlbumPreviewActivity;

public class PageChangeListener extends ViewPager2.e {

    public final PickerAlbumPreviewActivity activity;

    public PageChangeListener(PickerAlbumPreviewActivity pickerAlbumPreviewActivity) {
        this.activity = pickerAlbumPreviewActivity;
    }

    @Override
    public void c(int i) {
        PickerAlbumPreviewActivity._access$000(activity, i);
        activity.updateCurrentSelectIcon(i);
    }
}
