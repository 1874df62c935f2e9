/*
 * Binds images picked for a comment being edited. Each row loads its ImageItem from a local file
 * path into the image view with a rectangle placeholder, and sends clicks on its delete button to
 * the adapter's child click handling.
 */
package app.comment.reply;

import android.widget.ImageView;

import com.gartanex.future.marble.R;

import java.util.List;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util6.CommonUtils;
import imagepicker.model.ImageItem;

public final class ImageEditAdapter extends BaseQuickAdapter {
    public ImageEditAdapter(List data) {
        super(R.layout.allfuture_item_comment_edit_image, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        // Every item in the data list must be an ImageItem, or this cast throws
        // ClassCastException.
        ImageItem imageItem = (ImageItem) item;
        CommonUtils.getRequestManager(mContext)
                .loadDrawableFromPath(imageItem.getFilePath())
                .placeholder(R.drawable.placeholder_rect_normal)
                .into((ImageView) helper.getView(R.id.image));
        // The delete button only reports the click here; removing the image is left to whoever
        // handles child clicks.
        helper.addOnClickListener(R.id.btn_delete);
    }
}
