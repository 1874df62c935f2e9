// Stand-in for the uCrop library's crop view (the app's embedded uCrop copy, served by no registry):
// the gesture image view with the overlay above it; the overlay draws the image view's crop rectangle.
package com.brimemex.future.marble.AHcommon.uCrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import crop.transform.CropObserverImpl;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        overlayView.cropImageView = cropImageView;
        cropImageView.overlayView = overlayView;
        cropImageView.cropObserver = new CropObserverImpl(overlayView);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
