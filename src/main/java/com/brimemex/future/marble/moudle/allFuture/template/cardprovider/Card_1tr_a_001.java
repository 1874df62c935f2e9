/*
 * Binds a feed card that shows the item summary and, when present, a list of custom data groups.
 * convert first lets the base provider bind the shared fields, then sets the description. When
 * custom data exists, it gives the nested RecyclerView a vertical layout manager and a new
 * CustomDataAdapter over those groups. Each group becomes one row: the group title formatted with
 * its children's titles joined into one string. The header above the list comes from the second
 * custom text entry.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.util3.Utils;

import java.util.List;

public class Card_1tr_a_001 extends BaseCardProvider {

    public Card_1tr_a_001(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> data, int position) {
        super.convert(helper, data, position);
        FeedItem item = data.getItem();

        helper.setText(R.id.desc, item.getSummary());
        //显示自定义内容
        List<ContentGroup> datas = item.getCustomData();
        // A null list and an empty list are treated the same way: the data group is switched off,
        // and the list and header are left as they were.
        if (datas == null || datas.size() == 0) {
            helper.setGone(R.id.data_group, false);
        } else {
            helper.setGone(R.id.data_group, true);
            RecyclerView recyclerView = helper.getView(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is created on every bind, so a recycled holder is always given the
            // groups of the item now being bound.
            recyclerView.setAdapter(new CustomDataAdapter(datas));
            List<String> customTxt = item.getCustomText();
            // The header reads index 1, so at least two entries are needed; for entries ["a",
            // "Size"] the header reads "Size:".
            if (customTxt != null && customTxt.size() >= 2) {
                helper.setText(R.id.data_header, customTxt.get(1) + ":");
                helper.setGone(R.id.data_header, true);
            } else {
                helper.setGone(R.id.data_header, false);
            }
        }
    }

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1tr_a_001;
    }

    public static class CustomDataAdapter extends BaseQuickAdapter<ContentGroup, BaseViewHolder2> {

        public CustomDataAdapter(List<ContentGroup> data) {
            super(R.layout.all_future_item_template_custom_data, data);
        }

        //拼接各子项标题，子项之间用顿号分隔
        @Override
        public void convert(BaseViewHolder2 helper, ContentGroup itemContents) {
            List<ContentItem> childs = itemContents.getItemContentList();
            String content = "";
            if (childs != null && childs.size() > 0) {
                for (int i = 0; i < childs.size(); i++) {
                    ContentItem child = childs.get(i);
                    String text = child.getItemTitle();
                    // When a remark is present, the title and remark are formatted together
                    // through a string resource before they are joined.
                    if (!TextUtils.isEmpty(child.getRemark())) {
                        //扩展字段（备注）
                        text = String.format(mContext.getString(R.string.all_future_channel_custom_str1), text, child.getRemark());
                    }
                    // The separator is passed after every child except the last, so children A, B
                    // and C produce A、B、C with no trailing mark.
                    if (i < childs.size() - 1) {
                        content = Utils.concat3(content, text, "、");
                    } else {
                        content = Utils.concat2(content, text);
                    }
                }
            }
            // A null or empty child list leaves content empty, so the row shows only the group
            // title inside the format.
            helper.setText(R.id.text, String.format(mContext.getString(R.string.all_future_channel_custom_str), itemContents.getContentTitle(), content));
        }
    }

}
