/*
 * Forwards a tap on the grid's camera cell to the adapter's picker listener as onCameraClick. The
 * listener is read from the adapter at tap time, so a null listener ignores the tap.
 */
package imagepicker.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerImageFragment;

public final class CameraClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        PickerImageFragment.ImagePickerListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onCameraClick();
        }
    }

    public CameraClickListener(PickerPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    public final PickerPhotoAdapter adapter;
}
