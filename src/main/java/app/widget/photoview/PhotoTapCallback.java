package app.widget.photoview;

import android.widget.ImageView;

/** Told of a tap on the picture, with the tap's place as fractions of the picture's width and height. */
public interface PhotoTapCallback {
    void onPhotoTap(ImageView view, float x, float y);
}
