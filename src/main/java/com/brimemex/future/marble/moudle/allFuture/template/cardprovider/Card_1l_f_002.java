/*
 * Binds the summary into the description and fills the label container from the first content
 * group of the item's custom data, hiding the container when there is no data. The nested adapter
 * turns each content item into a text label. Tapping a label sends its action to SchemeHandler: an
 * action that handleLocalUrl does not take is opened with handleLink, and one it does take is also
 * posted as a Label event on the default EventBus.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.content.Context;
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
import app.model.Label;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class Card_1l_f_002 extends BaseCardProvider {

    public Card_1l_f_002(FeedInfo.FeedStyle feedStyle){
        super(feedStyle);
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1l_f_002;
    }

    @Override
    public int viewType() {
        return 206;
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> item, int position) {
        super.convert(helper, item, position);

        final FeedItem feedItem = item.getItem();
        helper.setText(R.id.desc, feedItem.getSummary());
        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        List<ContentGroup> contentGroups = feedItem.getCustomData();
        if(contentGroups == null || contentGroups.size() == 0){
            helper.setGone(R.id.label_container, false);
        }else {
            helper.setGone(R.id.label_container, true);
            helper.addOnClickListener(R.id.label_container);
            // Only the first group's items become labels; any later groups in the list are
            // ignored.
            List<ContentItem> contentItemList = contentGroups.get(0).getItemContentList();
            CardLabelAdapter labelAdapter = new CardLabelAdapter(mContext, contentItemList);
            labelContainer.setAdapter(labelAdapter);
        }
    }



    /**
     * Adapter over one group's content items: the count and the items come straight from the list,
     * and each row id is its position.
     */
    public static class CardLabelAdapter extends BaseAdapter {
        public Context mContext;
        public List<ContentItem> itemList;

        public CardLabelAdapter(Context context,List<ContentItem> itemList) {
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
            // A recycled view is reused and only rebound below. A new one is inflated with no
            // parent, so the container's layout params are not applied to it.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.all_future_item_variety_show_artist_simple, null);
            }
            // Title and click handler are set only when the view is a TextView; any other view is
            // returned unchanged.
            if(convertView instanceof TextView) {
                ((TextView)convertView).setText(itemList.get(position).getItemTitle());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is read by position when the label is tapped, so it reflects
                        // the list as it is at that moment.
                        String action = itemList.get(position).getAction();
                        // An action that handleLocalUrl does not take goes to handleLink with
                        // FROM_OTHERS. An action it does take is also posted as a Label event
                        // carrying the same action string.
                        if(!SchemeHandler.getInstance().handleLocalUrl(action)){
                            SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
                        }else {
                            EventBus.getDefault().post(new Label(action));
                        }
                    }
                });
            }
            return convertView;
        }
    }

}
