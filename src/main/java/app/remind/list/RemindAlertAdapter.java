/*
 * Binds each RemindSetting row to its alert text. An enabled setting gets white text on a blue
 * background, and any other gets dark text on gray.
 */
package app.remind.list;

import com.gartanex.future.marble.R;

import app.remind.RemindSetting;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RemindAlertAdapter extends BaseQuickAdapter {
    public RemindAlertAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 holder, Object item) {
        RemindSetting remindSetting = (RemindSetting) item;
        // Both the holder and the item must be non-null; a null throws here.
        Intrinsics.checkNotNull(holder);
        Intrinsics.checkNotNull(remindSetting);
        Intrinsics.checkNotNullExpressionValue(remindSetting.remindAlert, "item!!.remindAlert");
        holder.setText(R.id.title, remindSetting.remindAlert.getAlertText());
        // Both branches set the text color and background, since a recycled row keeps whatever the
        // previous item left.
        if (remindSetting.enabled) {
            int white = ResourceUtils.getColor2(com.gartanex.future.marble.R.color.white);
            holder.setTextColor(R.id.title, white);
            holder.itemView.setBackgroundResource(com.gartanex.future.marble.R.drawable.all_future_bg_blue_rect_6);
            return;
        }

        int colors = ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_333333);
        holder.setTextColor(R.id.title, colors);
        holder.itemView.setBackgroundResource(com.gartanex.future.marble.R.drawable.all_future_bg_gray_rect_6);
    }
}
