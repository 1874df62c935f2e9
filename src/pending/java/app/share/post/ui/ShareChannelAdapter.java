package app.share.post.ui;

import com.gartanex.future.marble.R;

import app.util.ResUtils;

import d.b.a.a.a.a.c.g.a.a.BaseQuickAdapter;
import d.b.a.a.a.a.c.g.a.a.BaseViewHolder;

import java.util.List;

import p0.y.c.Intrinsics;

/**
 * Each item is a channel code from 1 to 5. The codes must match those handled by
 * ShareItemClickListener.
 */
public final class ShareChannelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ShareChannelAdapter(List<Integer> list) {
        super((int) R.layout.future_share_panel_item, (List) list);
        Intrinsics.e(list, "data");
    }

    /**
     * The codes map to the WeChat circle, WeChat, QQ, Weibo and save entries in that order. Any
     * other value leaves the row's icon and name unset.
     */
    public void convert(BaseViewHolder holder, Integer item) {
        Intrinsics.c(item);
        int intValue = item.intValue();
        if (intValue == 1) {
            Intrinsics.c(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_pyq);
            holder.setText(R.id.tv_name, ResUtils.getString((int) R.string.share_wechat_circle));
        } else if (intValue == 2) {
            Intrinsics.c(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_wechat);
            holder.setText(R.id.tv_name, ResUtils.getString((int) R.string.share_wechat));
        } else if (intValue == 3) {
            Intrinsics.c(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_qq);
            holder.setText(R.id.tv_name, ResUtils.getString((int) R.string.share_qq));
        } else if (intValue == 4) {
            Intrinsics.c(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_weibo);
            holder.setText(R.id.tv_name, ResUtils.getString((int) R.string.share_weibo));
        } else if (intValue == 5) {
            Intrinsics.c(holder);
            holder.setImageResource(R.id.iv_icon, R.drawable.future_share_save);
            holder.setText(R.id.tv_name, ResUtils.getString((int) R.string.save_post));
        }
    }
}
