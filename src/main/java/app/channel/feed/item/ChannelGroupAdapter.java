/*
 * Binds channel group names into a list and styles the row whose binding position equals
 * selectedPosition as selected. Changing the selection means updating that field and rebinding the
 * affected rows.
 */
package app.channel.feed.item;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.scene.model.ChannelGroup;
import app.util.ResourceUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroupAdapter extends BaseQuickAdapter {

    /**
     * Adapter position of the highlighted group; it is compared with each holder's binding
     * position on every bind, so it must be changed before the rows are redrawn.
     */
    public int selectedPosition;

    public ChannelGroupAdapter(int layoutResId, List<ChannelGroup> data, int selectedPosition) {
        super(layoutResId, data);
        Intrinsics.checkNotNullParameter(data, "data");
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ChannelGroup channelGroup = (ChannelGroup) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(channelGroup, "item");
        baseViewHolder.setText(R.id.tv_channel_group, channelGroup.getGroupName());
        // Rows are recycled, so both branches set color, boldness and background explicitly;
        // otherwise a holder reused from the selected row would keep black bold text on white. The
        // selected row gets black bold text on white, others grey regular text on a transparent
        // background.
        if (baseViewHolder.getBindingAdapterPosition() == this.selectedPosition) {
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_channel_group);
            textView.setTextColor(ResourceUtils.getColor2(R.color.black));
            TextPaint paint = textView.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "paint");
            paint.setFakeBoldText(true);
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            itemView.setBackground(ResourceUtils.getDrawable(R.color.white));
            return;
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_channel_group);
        textView.setTextColor(ResourceUtils.getColor2(R.color.color_666666));
        TextPaint paint = textView.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        paint.setFakeBoldText(false);
        View itemView = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        itemView.setBackground(ResourceUtils.getDrawable(R.color.transparent));
    }
}
