package app.widget.photoview;

import android.widget.ImageView;

/** Told of a tap on the view outside the picture. */
public interface ViewTapCallback {
    void onViewTap(ImageView view);
}
