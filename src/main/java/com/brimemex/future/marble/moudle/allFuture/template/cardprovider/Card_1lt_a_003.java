/*
 * Binds a card with a description, labels, an address, a distance and a price. The summary shows
 * or hides the description group, and the first content group of the custom data fills the label
 * container through the nested adapter. Online items show fixed text in the address view and hide
 * the distance, while other items take address, role and distance from the custom text list. The
 * price is split three ways by its value, and the nested adapter is also used by another provider.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

public class Card_1lt_a_003 extends BaseCardProvider {

    public Card_1lt_a_003(FeedInfo.FeedStyle feedStyle) {
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1lt_a_003;
    }

    @Override
    public int viewType() {
        return 216;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();

        if (TextUtils.isEmpty(feedItem.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            helper.setVisible(R.id.desc_group, true);
            helper.setText(R.id.desc, feedItem.getSummary());
        }

        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        List<ContentGroup> contentGroups = feedItem.getCustomData();
        // Null or empty custom data hides the container. Otherwise only group 0's items become
        // labels, and later groups are ignored.
        if (contentGroups == null || contentGroups.size() == 0) {
            helper.setGone(R.id.label_container, false);
        } else {
            helper.setGone(R.id.label_container, true);
            helper.addOnClickListener(R.id.label_container);
            List<ContentItem> contentItemList = contentGroups.get(0).getItemContentList();
            // A new adapter on every bind replaces whatever labels a recycled row held before.
            CardLabelAdapter labelAdapter = new CardLabelAdapter(mContext, contentItemList);
            labelContainer.setAdapter(labelAdapter);
        }

        // Online items show the fixed online text instead of the address, and the distance view is
        // hidden in this branch.
        if (feedItem.isOnline()) {
            helper.setText(R.id.address, R.string.all_future_online_show);
            helper.setGone(R.id.distance, false);
        } else {
            // The address is entry 0. A second entry is appended after a builder seeded with the
            // address and two spaces, and an empty second entry appends nothing. With no entries,
            // the address text is cleared and the view's visibility is left as it was.
            if (feedItem.getCustomText() != null && feedItem.getCustomText().size() >= 1) {
                String address = feedItem.getCustomText().get(0);
                if (feedItem.getCustomText().size() >= 2) {
                    String role = feedItem.getCustomText().get(1);
                    address = Utils.newBuilderPair(address, "  ").append(TextUtils.isEmpty(role) ? "" : role).toString();
                }
                helper.setText(R.id.address, address);

            } else {
                helper.setText(R.id.address, "");
            }

            // The third entry, when present, is the distance; shorter lists hide the distance
            // view.
            if (feedItem.getCustomText() != null && feedItem.getCustomText().size() >= 3) {
                helper.setVisible(R.id.distance, true);
                String distanceStr = feedItem.getCustomText().get(2);
                helper.setText(R.id.distance, distanceStr);
            } else {
                helper.setGone(R.id.distance, false);
            }
        }


        if (feedItem.isShowPrice()) {
            helper.setVisible(R.id.price, true);
            // Positive prices use the spannable formatter. Zero shows the free text and a negative
            // price the unknown-price text, both restyled to 14sp and color_999999 first.
            if (feedItem.getPrice() > 0) {
                helper.setPriceSpannableText(R.id.price, feedItem.getPrice());
            } else {
                TextView priceView = helper.getView(R.id.price);
                priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                priceView.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
                if (feedItem.getPrice() == 0) {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_price_free));
                } else {
                    helper.setText(R.id.price, ResourceUtils.getString(R.string.all_future_unkown_price));
                }
            }
        } else {
            helper.setGone(R.id.price, false);
        }

    }

    /**
     * Label adapter also used by Card_1r_a_001. It maps each content item to one text row, takes
     * the count from the list size and uses the position as row id.
     */
    public static class CardLabelAdapter extends BaseAdapter {
        public Context mContext;
        public List<ContentItem> itemList;

        public CardLabelAdapter(Context context, List<ContentItem> itemList) {
            this.mContext = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a missing convertView is inflated, with no parent. A recycled view keeps its
            // views and is just rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.all_future_item_variety_show_artist_simple, null);
            }
            // A view that is not a TextView is returned without a title or a click handler.
            if (convertView instanceof TextView) {
                ((TextView) convertView).setText(itemList.get(position).getItemTitle());
                // The listener is replaced on every bind and reads the item by position when
                // tapped. Actions that handleLocalUrl does not take fall back to handleLink with
                // FROM_OTHERS, and nothing else happens when it does take one.
                convertView.setOnClickListener(v -> {
                    String action = itemList.get(position).getAction();
                    if (!SchemeHandler.getInstance().handleLocalUrl(action)) {
                        SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
                    }
                });
            }

            return convertView;
        }
    }
}
