/*
 * Handles taps in the selected-images list of a PostCommentFragment. A tap on an item's delete
 * button drops that image and refreshes the post, image and video buttons, while plain item taps
 * do nothing.
 */
package app.comment;

import android.view.View;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import imagepicker.model.ImageItem;

import java.util.List;

public final class DeleteItemClickListener extends ItemClickListener {
    public final PostCommentFragment fragment;

    public DeleteItemClickListener(PostCommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.btn_delete) {
            List<ImageItem> list = fragment.selectedImages;
            // The image leaves the list before the adapter is told. A position outside the list
            // makes remove throw.
            list.remove(position);

            adapter.notifyItemRemoved(position);

            fragment.updatePostButton();
            fragment.updateImageButton();
            fragment.updateVideoButton();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
