/*
 * Toggles the choose flag of one grid item when its select hot spot is tapped, keeping the
 * adapter's selectedCount in step and refusing new selections once maxSelectCount is reached.
 * After a change it asks the adapter to rebind the item's position and then reports the item to
 * the picker listener.
 */
package imagepicker.adapter;

import android.view.View;
import android.widget.Toast;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.imagepicker.fragment.PickerImageFragment;

import imagepicker.model.ImageItem;

import kotlin.jvm.internal.Ref;

public final class SelectClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Unselecting is allowed at any count.
        if (item.element.isChoose()) {
            item.element.setChoose(false);
            this.adapter.selectedCount--;
        } else {
            // With a max of 9 and 9 chosen, a tenth tap shows the formatted limit toast and
            // returns without changing state, rebinding or notifying the listener.
            if (adapter.selectedCount >= adapter.maxSelectCount) {
                Toast.makeText(holder.containerView.getContext(), String.format(holder.containerView.getContext().getResources().getString(R.string.picker_image_exceed_max_image_select), adapter.maxSelectCount), Toast.LENGTH_SHORT).show();
                return;
            }
            item.element.setChoose(true);
            adapter.selectedCount++;
        }
        // Rebinding this position redraws its checkmark from the new flag.
        adapter.notifyItemChanged(position);
        PickerImageFragment.ImagePickerListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemSelected(item.element);
        }

    }

    public SelectClickListener(PickerPhotoAdapter adapter, Ref.ObjectRef<ImageItem> item, PickerPhotoAdapter.GridViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }
    public final PickerPhotoAdapter adapter;
    public final Ref.ObjectRef<ImageItem> item;
    public final PickerPhotoAdapter.GridViewHolder holder;
    public final int position;
}
