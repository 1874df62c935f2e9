// Stand-in for the uCrop library's crop-bounds observer (the app's embedded uCrop copy, served by no
// registry): a new image aspect ratio goes to the overlay, whose crop frame follows it.
package crop.transform;

import com.brimemex.future.marble.AHcommon.uCrop.view.OverlayView;

public class CropObserverImpl {
    public final OverlayView overlayView;

    public CropObserverImpl(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    public void onRatioChanged(float ratio) {
        overlayView.setTargetAspectRatio(ratio);
    }
}
