/*
 * Renders the recommended-tags feed card, view type 301, and defines the tag-grid adapter that
 * `MultiFollowProvider` reuses. `convert` takes up to four tags from the feed item and appends a
 * "more" entry. It shows them in a five-column `RecyclerView` through a new `RecommendTagAdapter`
 * kept in the public `adapter` field. A row tap goes through `onItemClick` to the channel chooser
 * or to the tag's action link. A tap on a row's flag follows at once, or for a followed tag opens
 * a `CommonDialogFragment` and unfollows only on confirm. Each step reports an `Analysis` event
 * and passes the toggled tag to the nested feed listener.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.feed.adapters.TemplateFeedAdapter;
import app.home.choose.ChooseFragment;
import app.city.location.CityState;
import app.page.Analytics;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.allfuture.common.paging.RecommendTag;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MultiRecommendProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {

    /**
     * Reassigned on every `convert`, so it holds the adapter of the card bound most recently. The
     * click handlers and `MultiFollowProvider.convert` both reach it through this field.
     */
    public RecommendTagAdapter adapter;
    /**
     * Receives the toggled tag and its position after each follow state change; null skips the
     * notification.
     */
    public TemplateFeedAdapter.FeedAdapterListener nestedAdapterListener;

    public MultiRecommendProvider(TemplateFeedAdapter.FeedAdapterListener nestedAdapterListener){
        this.nestedAdapterListener = nestedAdapterListener;
    }

    @Override
    public int viewType() {
        return 301;
    }

    @Override
    public int layout() {
        // Also used by `MultiFollowProvider`, which does not override `layout`.
        return R.layout.item_multi_recommend;
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {
        RecyclerView mRvTag = helper.getView(R.id.rec_tag);
        // Four tags plus the more entry fill exactly one row of five columns.
        mRvTag.setLayoutManager(new GridLayoutManager(mContext, 5));

        RecommendTag moreOption = new RecommendTag();
        List<RecommendTag> tags = item.getTags();
        if (tags != null) {
            // For example, six tags keep the first four, which makes five rows with the more entry
            // at pos 4, and three tags make four rows. Null tags leave the grid and its earlier
            // adapter as they were.
            if (tags.size() > 4) {
                tags = tags.subList(0, 4);
            }
            // The copy keeps `add` from writing into the feed item's own list, directly or through
            // the `subList` view. Without it the item would gain one more entry on each rebind.
            tags = new ArrayList<>(tags);
            moreOption.setName("更多频道");
            tags.add(moreOption);

            adapter = new RecommendTagAdapter(tags);
            mRvTag.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Captured by the lambda and the inner listener, because `tags` itself is reassigned
            // and so is not effectively final.
            List<RecommendTag> shownTags = tags;
            adapter.setOnItemClickListener((ba,view,pos)->onItemClick(shownTags,ba,view,pos));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.icon_flag) {
                        // `position` comes from the adapter that was built from this same list, so
                        // it indexes the same rows.
                        RecommendTag tag = shownTags.get(position);
                        // A selected tag is treated as followed. Unfollowing waits for the dialog,
                        // while following happens right away in the else branch.
                        if (tag.isSelected()) {
                            JsonPair[] unfollowParams = {new JsonPair("from", "home_recommendTab"),
                                    new JsonPair("tagID", "" + tag.getId())};
                            Analysis unfollowAnalysis = new Analysis("unfollow", "btnclick");
                            JSONObject unfollowParamMap = new JSONObject();
                            for (JsonPair pair : unfollowParams) {
                                unfollowParamMap.put(pair.key, pair.value);
                            }
                            unfollowAnalysis.setParam(unfollowParamMap);
                            Analytics.INSTANCE.report(unfollowAnalysis);
                            //取消关注//
                            String tips = ResourceUtils.getString(R.string.all_future_unfollow_confirm);
                            String cancel = ResourceUtils.getString(R.string.cancel);
                            String confirm = ResourceUtils.getString(R.string.confirm);
                            CommonDialogFragment.CommonDialogListener listener = new CommonDialogFragment.CommonDialogListener() {
                                @Override
                                public void onConfirm() {
                                    JsonPair[] confirmParams = {new JsonPair("from", "home_recommendTab"),
                                            new JsonPair("tagID", "" + tag.getId())};
                                    Analysis confirmAnalysis = new Analysis("dlg_unfollowconfirm", "okclick");
                                    JSONObject confirmParamMap = new JSONObject();
                                    for (JsonPair pair : confirmParams) {
                                        confirmParamMap.put(pair.key, pair.value);
                                    }
                                    confirmAnalysis.setParam(confirmParamMap);
                                    Analytics.INSTANCE.report(confirmAnalysis);
                                    tag.setSelected(!tag.isSelected());
                                    // The row is looked up from the clicked icon at confirm time.
                                    // `updateFlag` then redraws it from the state toggled just
                                    // above.
                                    BaseViewHolder2 viewHolder = (BaseViewHolder2) mRvTag.findContainingViewHolder(view);
                                    MultiRecommendProvider.this.adapter.updateFlag(viewHolder, tag);
                                    if (nestedAdapterListener != null) {
                                        nestedAdapterListener.onItemChildClick(tag, position);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    JsonPair[] cancelParams = {new JsonPair("from", "home_recommendTab"),
                                            new JsonPair("tagID", "" + tag.getId())};
                                    Analysis cancelAnalysis = new Analysis("dlg_unfollowconfirm", "cancelclick");
                                    JSONObject cancelParamMap = new JSONObject();
                                    for (JsonPair pair : cancelParams) {
                                        cancelParamMap.put(pair.key, pair.value);
                                    }
                                    cancelAnalysis.setParam(cancelParamMap);
                                    Analytics.INSTANCE.report(cancelAnalysis);
                                }

                                @Override
                                public void onDismiss() {

                                }
                            };

                            CommonDialogFragment dialog = new CommonDialogFragment();
                            Bundle bundle = new Bundle();
                            // Slot 1 holds the prompt, slots 3 and 4 the cancel and confirm
                            // labels; slot 2 is null and slot 5 false.
                            bundle.putString("intent_param_1", tips);
                            bundle.putString("intent_param_2", null);
                            bundle.putString("intent_param_3", cancel);
                            bundle.putString("intent_param_4", confirm);
                            bundle.putBoolean("intent_param_5", false);
                            dialog.setArguments(bundle);
                            dialog.listener = listener;
                            // Requires `mContext` to be a `FragmentActivity`, otherwise the cast
                            // throws.
                            dialog.showDialog(((FragmentActivity)mContext).getSupportFragmentManager(), "");
                            JsonPair[] showParams = {new JsonPair("from", "home_recommendTab"),
                                    new JsonPair("tagID", "" + tag.getId())};
                            Analysis showAnalysis = new Analysis("dlg_unfollowconfirm", "show");
                            JSONObject showParamMap = new JSONObject();
                            for (JsonPair pair : showParams) {
                                showParamMap.put(pair.key, pair.value);
                            }
                            showAnalysis.setParam(showParamMap);
                            Analytics.INSTANCE.report(showAnalysis);
                        } else {
                            JsonPair[] followParams = {new JsonPair("from", "home_recommendTab"),
                                    new JsonPair("tagID", "" + tag.getId())};
                            Analysis followAnalysis = new Analysis("follow", "btnclick");
                            JSONObject followParamMap = new JSONObject();
                            for (JsonPair pair : followParams) {
                                followParamMap.put(pair.key, pair.value);
                            }
                            followAnalysis.setParam(followParamMap);
                            Analytics.INSTANCE.report(followAnalysis);
                            // Toggle first, because `updateFlag` picks the drawable from
                            // `isSelected`.
                            tag.setSelected(!tag.isSelected());
                            BaseViewHolder2 viewHolder = (BaseViewHolder2) mRvTag.getChildViewHolder((View) view.getParent());
                            MultiRecommendProvider.this.adapter.updateFlag(viewHolder, tag);
                            if (nestedAdapterListener != null) {
                                nestedAdapterListener.onItemChildClick(tag, position);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Assumes `tags` and `ba.getData()` hold the same rows, with the more entry last. With three
     * tags the data has four rows: pos 3 opens `ChooseFragment`, and pos 1 passes `tags.get(1)`'s
     * action to `SchemeHandler`.
     */
    public static void onItemClick(List<RecommendTag> tags, BaseQuickAdapter ba, View view, int pos) {
        RecommendTag item = null;
        if (pos == ba.getData().size() - 1) {
            CityState.mainActivity.start(ChooseFragment.Companion.newInstance(0, 1, 0));
        } else {
            item = tags.get(pos);
            SchemeHandler.getInstance().handleLink(item.getAction(), true, SchemeHandler.FROM_OTHERS);

        }
    }


    /**
     * One tag per grid cell using `item_recommend_option`; `showAction` decides whether tag rows
     * show the follow flag.
     */
    public static class RecommendTagAdapter extends BaseQuickAdapter<RecommendTag, BaseViewHolder2> {

        /**
         * Read in `convert` at bind time; it defaults to true, and `MultiFollowProvider` sets it
         * false.
         */
        public boolean showAction = true;

        public RecommendTagAdapter(List<RecommendTag> data) {
            super(R.layout.item_recommend_option, data);
        }

        public void setShowAction(boolean showAction) {
            this.showAction = showAction;
        }

        /**
         * Called on bind and after each toggle, so the flag shows the check drawable exactly when
         * `isSelected` is true.
         */
        public void updateFlag(BaseViewHolder2 helper, RecommendTag item) {
            if (item.isSelected()) {
                helper.setImageResource(R.id.icon_flag, R.drawable.all_future_option_item_check);
            } else {
                helper.setImageResource(R.id.icon_flag, R.drawable.all_future_option_item_add);
            }

        }

        @Override
        public void convert(BaseViewHolder2 helper, RecommendTag item) {
            // The more entry is recognised only by its name, so a real tag with that name renders
            // as the more row. `getName` must be non-null for every row, or `equals` throws.
            if (item.getName().equals("更多频道")) {
                helper.setImageResource(R.id.channel_image_view, R.drawable.recommend_option_more);
                // The more row and, when `showAction` is off, every tag row pass false here. Only
                // tag rows with `showAction` on pass true and get a flag drawable.
                helper.setGone(R.id.icon_flag, false);
            } else {
                // A tag without a cover gives Glide an empty string instead of dereferencing null.
                String url = item.getCover() == null ? "" : item.getCover().getUrl();
                Glide.with(mContext).load(url)
                        .placeholder(R.drawable.future_general_avatar_channel)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.channel_image_view));
                if (showAction) {
                    helper.setGone(R.id.icon_flag, true);
                    updateFlag(helper, item);
                } else {
                    helper.setGone(R.id.icon_flag, false);
                }
            }
            // Registers the flag icon for child clicks on every row, including the more row, whose
            // icon is hidden.
            helper.addOnClickListener(R.id.icon_flag);
            helper.setText(R.id.channel_text_view, item.getName());
        }
    }
}
