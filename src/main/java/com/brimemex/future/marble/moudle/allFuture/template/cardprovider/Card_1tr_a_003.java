/*
 * Binds a role-style card: the summary fills an optional description group, and the custom text
 * list fills a single line. With one entry the line shows that entry as it is. With two or more
 * entries, the first two are formatted through a string resource and the rest are ignored.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.util.ResourceUtils;

public class Card_1tr_a_003 extends BaseCardProvider {

    public Card_1tr_a_003(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> data, int position) {
        super.convert(helper, data, position);

        FeedItem item = data.getItem();

        //角色介绍(如果有)
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            helper.setVisible(R.id.desc_group, true);
            helper.setText(R.id.desc, item.getSummary());
        }

        //只有一个值时直接显示，否则用前两个值格式化显示
        if (item.getCustomText() == null || item.getCustomText().size() < 1) {
            helper.setVisible(R.id.tv_custom, false);

        } else {
            helper.setVisible(R.id.tv_custom, true);

            if (item.getCustomText().size() == 1) {
                helper.setText(R.id.tv_custom, item.getCustomText().get(0));

            } else {
                // Index 0 and index 1 are passed, in that order, as the format's first and second
                // arguments.
                helper.setText(R.id.tv_custom, ResourceUtils.getFormattedString(R.string.all_future_role_desc, item.getCustomText().get(0), item.getCustomText().get(1)));
            }
        }
    }

    @Override
    public int viewType() {
        return 208;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1tr_a_003;
    }
}
