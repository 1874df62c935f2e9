package app.share;

import com.gartanex.future.marble.R;

import d.b.a.a.a.a.c.g.a.a.BaseQuickAdapter;
import d.b.a.a.a.a.c.g.a.a.BaseViewHolder;

import p0.y.c.Intrinsics;

import java.util.List;

/**
 * Grid of share entries, each showing an icon and a title from its ShareItem.
 */
public final class ShareEntranceAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, ShareItem shareItem) {
        ShareItem shareItem2 = shareItem;
        // Throws if the adapter hands over a null item.
        Intrinsics.c(shareItem2);
        baseViewHolder.setImageResource(R.id.img_icon, shareItem2.getIconRes());
        baseViewHolder.setText(R.id.tv_title, shareItem2.getTitle());
    }

    public ShareEntranceAdapter(List<ShareItem> list) {
        super(R.layout.layout_func_entrance, list);
        Intrinsics.e(list, "data");
    }
}
