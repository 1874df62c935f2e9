/*
 * Binds each Integer code in the share panel list to an icon and a label in
 * future_share_panel_item. Codes 1 to 5 match those that ShareItemClickListener turns into a share
 * platform or a save.
 */
package app.share.post.ui;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareChannelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder2> {
    public ShareChannelAdapter(List<Integer> list) {
        super((int) R.layout.future_share_panel_item, (List) list);
        // This check runs after super, so a null list is passed on to the base adapter before the
        // check throws.
        Intrinsics.checkNotNullParameter(list, "data");
    }

    public void convert(BaseViewHolder2 holder, Integer item) {
        Intrinsics.checkNotNull(item);
        int intValue = item.intValue();
        // Codes map as 1 to share_wechat_circle, 2 to share_wechat, 3 to share_qq, 4 to
        // share_weibo and 5 to save_post. Any other code leaves both views untouched, and a null
        // item throws first.
        if (intValue == 1) {
            Intrinsics.checkNotNull(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_pyq);
            holder.setText(R.id.tv_name, ResourceUtils.getString((int) R.string.share_wechat_circle));
        } else if (intValue == 2) {
            Intrinsics.checkNotNull(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_wechat);
            holder.setText(R.id.tv_name, ResourceUtils.getString((int) R.string.share_wechat));
        } else if (intValue == 3) {
            Intrinsics.checkNotNull(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_qq);
            holder.setText(R.id.tv_name, ResourceUtils.getString((int) R.string.share_qq));
        } else if (intValue == 4) {
            Intrinsics.checkNotNull(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_weibo);
            holder.setText(R.id.tv_name, ResourceUtils.getString((int) R.string.share_weibo));
        } else if (intValue == 5) {
            Intrinsics.checkNotNull(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_save);
            holder.setText(R.id.tv_name, ResourceUtils.getString((int) R.string.save_post));
        }
    }
}
