/*
 * Binds a card where the description's placement depends on how many lines the rest of the card
 * uses. convert counts lines in a one-slot array while binding the labels, online or offline
 * location, price and board. A one-shot pre-draw listener on the top activity's decor view then
 * adds the title's line count, capped at two. If the total is two or less, the description sits
 * beside the picture on one line. Otherwise the picture joins a barrier and the description goes
 * below it, spanning the width with up to two lines.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ContentItem;
import app.lifecycle.ActivityStack;
import app.util.ResourceUtils;
import app.util3.Utils;

import java.util.List;

public class Card_1tr_a_004 extends BaseCardProvider {

    public Card_1tr_a_004(FeedInfo.FeedStyle style) {
        super(style);
    }

    @Override
    public void convert(FeedViewHolder helper, TemplateFeedWrapper<FeedItem> data, int position) {
        super.convert(helper, data, position);
        // A one-element array lets the anonymous listener update the count, because a captured
        // local must be effectively final; convert's increments are made before the listener runs.
        int[] lines = new int[1];
        lines[0] = 0;

        //标题
        TextView tvTitle = helper.getView(R.id.title);

        // The listener is attached to the decor view of the activity on top of the stack, so it
        // fires on that window's next draw pass, after convert has returned.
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
                //2行及以内：描述在pic左侧并与pic底部对齐，pic移出barrier
                //超过2行：pic加入barrier，描述放到barrier下方并延伸到右侧
                Barrier barrier = helper.getView(R.id.item_barrier);
                TextView desc = helper.getView(R.id.desc);
                ConstraintLayout.LayoutParams layoutParamsDesc = (ConstraintLayout.LayoutParams) desc.getLayoutParams();
                // The description always starts at the title's start edge. Both branches rewrite
                // the other constraints, where -1 clears a constraint and 0 points at the parent.
                layoutParamsDesc.startToStart = R.id.title;

                // Example: a one-line title plus one label gives 2, so the description stays
                // beside the picture; a two-line title plus a price gives 3 and moves it below.
                if (lines[0] <= 2) {
                    layoutParamsDesc.topToBottom = -1;
                    layoutParamsDesc.bottomToBottom = R.id.pic;
                    layoutParamsDesc.endToStart = R.id.pic;
                    layoutParamsDesc.endToEnd = -1;
                    View picView = helper.getView(R.id.pic);
                    removeFromBarrier(barrier, picView);
                    desc.setSingleLine();
                    desc.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    layoutParamsDesc.topToBottom = R.id.item_barrier;
                    layoutParamsDesc.bottomToBottom = 0;
                    layoutParamsDesc.endToStart = -1;
                    layoutParamsDesc.endToEnd = 0;
                    View picView = helper.getView(R.id.pic);
                    addToBarrier(barrier, picView);
                    desc.setSingleLine(false);
                    desc.setMaxLines(2);
                    desc.setEllipsize(TextUtils.TruncateAt.END);
                }
                desc.setLayoutParams(layoutParamsDesc);
                // The listener removes itself, so it runs once per bind. Returning false cancels
                // the current draw, so the frame is drawn again with the new constraints.
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        FeedItem item = data.getItem();

        //描述
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.desc_group, false);
        } else {
            helper.setVisible(R.id.desc_group, true);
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

            List<ContentItem> items = customDatas.get(0).getItemContentList();
            labelContainer.setAdapter(new Card_1lt_a_003.CardLabelAdapter(mContext, items));
        }

        //位置信息
        if (item.isOnline()) { //线上
            lines[0]++;
            helper.setGone(R.id.address, false);
            helper.setGone(R.id.tv_online, true);
            helper.setGone(R.id.distance, false);

            if (item.getCustomText() != null && item.getCustomText().size() > 0) {
                helper.setText(R.id.tv_online, item.getCustomText().get(0));
            }
        } else { //线下
            helper.setGone(R.id.address, true);
            helper.setGone(R.id.tv_online, false);

            // The offline address uses the first entry, joined by a space to the second when there
            // is one, and adds a line only when it is shown.
            if (item.getCustomText() == null || item.getCustomText().size() < 1) {
                helper.setGone(R.id.address, false);
            } else {
                String text1 = item.getCustomText().get(0);
                if (item.getCustomText().size() >= 2) {
                    String secondText = item.getCustomText().get(1);
                    if (TextUtils.isEmpty(secondText)) {
                        secondText = "";
                    }
                    text1 = Utils.newBuilderPair(text1, " ").append(secondText).toString();
                }
                helper.setText(R.id.address, text1);
                lines[0]++;
            }

            // The distance needs a third entry, at index 2, and does not add to the line count.
            if (item.getCustomText() == null || item.getCustomText().size() < 3) {
                helper.setGone(R.id.distance, false);
            } else {
                helper.setVisible(R.id.distance, true);
                helper.setText(R.id.distance, item.getCustomText().get(2));
            }
        }

        //价格
        if (item.isShowPrice()) {
            // A shown price always adds one line, whichever of the three renderings is used.
            lines[0]++;
            helper.setVisible(R.id.price, true);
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

        //有board时多占一行
        if (item.getBoard() != null) {
            lines[0]++;
        }
    }

    @Override
    public int viewType() {
        return 213;
    }

    @Override
    public int layout() {
        return R.layout.all_future_item_card_1tr_a_004;
    }

    /** Takes the view out of the views the barrier follows (ConstraintHelper.removeView of later versions). */
    private static void removeFromBarrier(Barrier barrier, View view) {
        // Copies every referenced id except the view's into an array of the same length, then
        // trims it to the kept count; for ids [pic, title], removing pic leaves [title].
        int[] ids = barrier.getReferencedIds();
        int[] kept = new int[ids.length];
        int count = 0;
        for (int id : ids) {
            if (id != view.getId()) kept[count++] = id;
        }
        barrier.setReferencedIds(java.util.Arrays.copyOf(kept, count));
    }

    /** Adds the view to the views the barrier follows (ConstraintHelper.addView of later versions). */
    private static void addToBarrier(Barrier barrier, View view) {
        int[] ids = barrier.getReferencedIds();
        // Returns early if the id is already referenced, so binding the same holder again never
        // duplicates the picture's id; otherwise the id is appended at the end.
        for (int id : ids) {
            if (id == view.getId()) return;
        }
        int[] more = java.util.Arrays.copyOf(ids, ids.length + 1);
        more[ids.length] = view.getId();
        barrier.setReferencedIds(more);
    }
}
