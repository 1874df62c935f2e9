/*
 * Shows each RemindItemInfo's title and turns the known keys REMIND, BIRTHDAY and MEMORIAL into
 * localized strings.
 */
package app.remind.list;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.remind2.RemindItemInfo;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public final class RemindCategoryAdapter extends BaseQuickAdapter {
    // bit 0 of defaultsMask selects the default category item layout
    public RemindCategoryAdapter(int layoutResId, List data, int defaultsMask) {
        // Example: a defaultsMask of 1 or 3 uses item_all_future_remind_category and ignores
        // layoutResId, while 0 or 2 uses layoutResId.
        super((defaultsMask & 1) != 0 ? R.layout.item_all_future_remind_category : layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 holder, Object item) {
        RemindItemInfo itemInfo = (RemindItemInfo) item;
        String content;
        if (itemInfo == null) {
            content = null;
        } else {
            content = itemInfo.key;
            // Without a key the raw value is shown, or an empty title when that is null too; a key
            // other than the three known ones also gives an empty title.
            if (content == null) {
                content = itemInfo.value;
                if (content == null) {
                    content = "";
                }
            } else if ("REMIND".equals(content)) {
                content = ResourceUtils.getString(R.string.remind1);
            } else if ("BIRTHDAY".equals(content)) {
                content = ResourceUtils.getString(R.string.userinfo_birthday);
            } else if ("MEMORIAL".equals(content)) {
                content = ResourceUtils.getString(R.string.all_future_remind_memorial);
            } else {
                content = "";
            }
        }

        holder.setText(R.id.title, String.valueOf(content));
    }
}
