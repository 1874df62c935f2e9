/*
 * Binds a card with an optional description, a location line, a price and a row of tappable
 * labels. After the base provider binds the shared fields, each block is decided on its own from
 * the FeedItem. The summary drives the description group, and custom text, or the header extra
 * when there is none, drives the location. The price flag and value pick one of three price
 * renderings. The first custom data group feeds the label container through Card_1tr_a_005's label
 * adapter.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

public class Card_1tr_a_002 extends BaseCardProvider {

    public Card_1tr_a_002(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> data, int position) {
        super.convert(helper, data, position);

        FeedItem item = data.getItem();

        //描述
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            helper.setVisible(R.id.desc_group, true);
            helper.setText(R.id.desc, item.getSummary());
        }

        // Custom text takes precedence: the header extra is read only when custom text is null or
        // empty, and the location view is hidden when both are absent.
        if (item.getCustomText() == null || item.getCustomText().isEmpty()) {
            if (!TextUtils.isEmpty(item.getHeaderExtra())) {
                helper.setVisible(R.id.tv_location, true);
                helper.setText(R.id.tv_location, item.getHeaderExtra());
            } else {
                helper.setGone(R.id.tv_location, false);
            }
        } else {
            String text1 = item.getCustomText().get(0);
            if (item.getCustomText().size() >= 2) {
                String secondText = item.getCustomText().get(1);
                // A null second entry becomes an empty string, so the builder never appends the
                // literal "null" after the first text and the space.
                if (TextUtils.isEmpty(secondText)) {
                    secondText = "";
                }
                text1 = Utils.newBuilderPair(text1, " ").append(secondText).toString();
            }
            helper.setVisible(R.id.tv_location, true);
            helper.setText(R.id.tv_location, text1);
        }

        //价格
        if (item.isShowPrice()) {
            helper.setVisible(R.id.price, true);
            // A positive price gets the styled spannable text. Zero shows the free label and a
            // negative value shows the unknown-price label; both of these set a 14sp size and a
            // colour directly on the view.
            if (item.getPrice() > 0) {
                helper.setPriceSpannableText(R.id.price, item.getPrice());
            } else {
                TextView view = helper.getView(R.id.price);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setTextColor(ResourceUtils.getColor2(R.color.color_FF4555));
                if (item.getPrice() == 0) {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_price_free));
                } else {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_unkown_price));
                }
            }
        } else {
            helper.setGone(R.id.price, false);
        }

        //自定义标签内容
        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        List<ContentGroup> customDatas = item.getCustomData();
        if (customDatas == null || customDatas.size() == 0) {
            helper.setGone(R.id.label_container, false);
        } else {
            helper.setGone(R.id.label_container, true);
            helper.addOnClickListener(R.id.label_container);

            // Only the first group's items become labels; any further groups are ignored.
            List<ContentItem> items = customDatas.get(0).getItemContentList();
            labelContainer.setAdapter(new Card_1tr_a_005.CardLabelAdapter(mContext, items));
        }
    }

    @Override
    public int viewType() {
        return 207;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1tr_a_002;
    }
}
