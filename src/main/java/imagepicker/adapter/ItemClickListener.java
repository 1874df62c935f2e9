/*
 * Forwards a tap on a grid photo to the adapter's picker listener, passing the adapter's whole
 * image list and the position captured when the cell was bound.
 */
package imagepicker.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerImageFragment;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        PickerImageFragment.ImagePickerListener listener = this.adapter.listener;
        if (listener != null) {
            // The position is fixed at bind time but images is read at tap time, so if setImages
            // swapped the list after binding, the position indexes the new list.
            listener.onImagesSelected((List) this.adapter.images, position);
        }
    }

    public ItemClickListener(PickerPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final PickerPhotoAdapter adapter;
    public final int position;
}
