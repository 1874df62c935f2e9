/*
 * Binds each ShareItem to a layout_func_entrance row, putting its icon into img_icon and its title
 * into tv_title.
 */
package app.share;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShareEntranceAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder2> {
    @Override
    public void convert(BaseViewHolder2 baseViewHolder, ShareItem shareItem) {
        ShareItem shareItem2 = shareItem;
        // A null item in the list throws here instead of binding an empty row.
        Intrinsics.checkNotNull(shareItem2);
        baseViewHolder.setImageResource(R.id.img_icon, shareItem2.getIconRes());
        baseViewHolder.setText(R.id.tv_title, shareItem2.getTitle());
    }

    public ShareEntranceAdapter(List<ShareItem> list) {
        super(R.layout.layout_func_entrance, list);
        // The list is checked for null only after the superclass has received it.
        Intrinsics.checkNotNullParameter(list, "data");
    }
}
