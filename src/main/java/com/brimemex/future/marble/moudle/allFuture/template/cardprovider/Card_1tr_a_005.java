/*
 * Binds a card with a title, a description, a picture and a label row, placing the description by
 * a line count and anchoring it directly to the picture. convert counts lines for the labels and
 * the board in a one-slot array. A one-shot pre-draw listener on the top activity's decor view
 * then adds the title's line count, capped at two, and rewrites the description's constraints.
 * CardLabelAdapter is the BaseAdapter behind the label container, both here and in Card_1tr_a_002.
 * Each label shows an item title and opens that item's action when tapped.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.lifecycle.ActivityStack;

import java.util.List;

public class Card_1tr_a_005 extends BaseCardProvider {

    public Card_1tr_a_005(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> data, int position) {
        super.convert(helper, data, position);
        // The count lives in an array so that the listener, which runs after convert returns, sees
        // the increments made below.
        int[] lines = new int[1];
        lines[0] = 0;

        FeedItem item = data.getItem();

        //标题
        TextView tvTitle = helper.getView(R.id.title);

        View v = ActivityStack.getInstance().getTopActivity().getWindow().getDecorView();
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //计算标题行数，最多按2行计
                StaticLayout layout = new StaticLayout(tvTitle.getText(), tvTitle.getPaint(), tvTitle.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                if (layout.getLineCount() > 2) {
                    lines[0] += 2;
                } else {
                    lines[0] += layout.getLineCount();
                }

                //回调时convert已执行完，lines中已包含下方各项的行数
                //2行及以内：描述在pic左侧并与pic底部对齐，单行显示
                //超过2行：描述放到pic下方并延伸到右侧，最多2行
                TextView desc = helper.getView(R.id.desc);
                ConstraintLayout.LayoutParams layoutParamsDesc = (ConstraintLayout.LayoutParams) desc.getLayoutParams();
                // 0 targets the parent, so the description starts at the parent's start edge; the
                // -1 values below clear constraints.
                layoutParamsDesc.startToStart = 0;

                // Example: a two-line title with no labels and no board gives 2, so the
                // description stays on one line beside the picture. Adding labels makes 3, which
                // moves the description under the picture at full width.
                if (lines[0] <= 2) {
                    layoutParamsDesc.bottomToBottom = R.id.pic;
                    layoutParamsDesc.endToStart = R.id.pic;
                    layoutParamsDesc.endToEnd = -1;
                    layoutParamsDesc.topToBottom = -1;
                    desc.setMaxLines(1);
                    desc.setSingleLine();
                    desc.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    layoutParamsDesc.bottomToBottom = 0;
                    layoutParamsDesc.endToStart = -1;
                    layoutParamsDesc.endToEnd = 0;
                    layoutParamsDesc.topToBottom = R.id.pic;
                    desc.setSingleLine(false);
                    desc.setMaxLines(2);
                    desc.setEllipsize(TextUtils.TruncateAt.END);
                }
                desc.setLayoutParams(layoutParamsDesc);
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                // The listener removes itself so it runs once, and returning false skips the
                // current draw so the next frame uses the new constraints.
                return false;
            }
        });

        //描述
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            // The description group's visibility depends only on whether the summary is empty, not
            // on the line count.
            helper.setGone(R.id.desc_group, true);
            helper.setText(R.id.desc, item.getSummary());
        }

        //卡片标签
        CardLabelContainer labelContainer = helper.getView(R.id.label_container);
        List<ContentGroup> customDatas = item.getCustomData();
        if (customDatas == null || customDatas.size() == 0) {
            helper.setGone(R.id.label_container, false);
        } else {
            lines[0]++;
            helper.setGone(R.id.label_container, true);
            helper.addOnClickListener(R.id.label_container);

            // Labels come only from the first custom data group.
            List<ContentItem> items = customDatas.get(0).getItemContentList();
            labelContainer.setAdapter(new CardLabelAdapter(mContext, items));
        }

        //有board时多占一行
        if (item.getBoard() != null) {
            lines[0]++;
        }
    }

    @Override
    public int viewType() {
        return 214;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1tr_a_005;
    }

    /**
     * itemList must not be null, because getCount reads its size directly; positions index
     * straight into it.
     */
    public static class CardLabelAdapter extends BaseAdapter {
        public Context mContext;
        public List<ContentItem> itemList;

        public CardLabelAdapter(Context context, List<ContentItem> list) {
            super();
            mContext = context;
            itemList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled views are reused. New views are inflated without a parent, so their root
            // layout parameters are not taken from the container.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.all_future_item_variety_show_artist_simple, null);
            }
            // Only a TextView root gets the title and the click handler; any other root type is
            // returned as it was inflated.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(itemList.get(position).getItemTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is read at tap time by list position. The local URL handler
                        // is tried first, and the general link handler is used only when the local
                        // one reports the action as not handled.
                        String action = itemList.get(position).getAction();
                        boolean isHandle = SchemeHandler.getInstance().handleLocalUrl(action);
                        if (!isHandle) {
                            SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
                        }
                    }
                });
            }
            return view;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they stay stable only while the list is unchanged.
            return position;
        }
    }

}
