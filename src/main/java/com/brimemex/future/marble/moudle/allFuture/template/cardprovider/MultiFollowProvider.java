/*
 * Renders the follow variant of the recommended-tags feed card, view type 302, and reuses the
 * parent's layout, adapter class and `nestedAdapterListener`. `convert` keeps at most four tags
 * from the feed item and appends a "more" entry. It shows them in a five-column grid through a new
 * `RecommendTagAdapter` held in the inherited `adapter` field. Row taps go to this class's static
 * `onItemClick`. A flag tap follows at once, or for a followed tag opens a confirmation dialog
 * first; each step reports an `Analysis` event and sends the toggled tag to the nested listener.
 * Unlike the parent, it sets a title and turns off the row flags.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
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
import app.allfuture.common.paging.RecommendTag;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MultiFollowProvider extends MultiRecommendProvider{

    /**
     * The parent stores the listener; it may be null, and every notification below checks for
     * that.
     */
    public MultiFollowProvider(TemplateFeedAdapter.FeedAdapterListener nestedAdapterListener) {
        super(nestedAdapterListener);
    }

    /**
     * Hides the parent's static method with the same signature, and this class's `convert` lambda
     * calls this one. The only difference is the arguments passed to `ChooseFragment.newInstance`.
     * The last data position is always the appended more entry. With five rows, pos 4 opens the
     * chooser and pos 0 to 3 resolve to tags from the shown list.
     */
    public static void onItemClick(List<RecommendTag> tags, BaseQuickAdapter ba, View view, int pos) {
        RecommendTag item = null;
        if (pos == ba.getData().size() - 1) {
            CityState.mainActivity.start(ChooseFragment.Companion.newInstance(0, 0, 0));
        } else {
            item = tags.get(pos);
            SchemeHandler.getInstance().handleLink(item.getAction(), true, SchemeHandler.FROM_OTHERS);
        }
    }

    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {
        RecyclerView mRvTag = helper.getView(R.id.rec_tag);
        // Five columns hold the at most four tags plus the more entry in a single row.
        mRvTag.setLayoutManager(new GridLayoutManager(mContext, 5));

        RecommendTag moreOption = new RecommendTag();
        List<RecommendTag> tags = item.getTags();
        if (tags != null) {
            // For example, seven tags are cut to tags 0 to 3, while two tags stay as they are and
            // give three rows once the more entry is added. An empty list gives a card with only
            // the more entry.
            if (tags.size() > 4) {
                tags = tags.subList(0, 4);
            }
            moreOption.setName("更多频道");
            // Without this copy, `add` would write into the feed item's own tag list, directly or
            // through the `subList` view, and grow it by one on every rebind.
            tags = new ArrayList<>(tags);
            tags.add(moreOption);

            // Reassigned on every bind, so the field refers to the adapter of the card bound most
            // recently; the click handlers below read it through the field.
            adapter = new RecommendTagAdapter(tags);
            mRvTag.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // An effectively final alias that the lambda and inner listener can capture, because
            // `tags` was reassigned above.
            List<RecommendTag> shownTags = tags;
            adapter.setOnItemClickListener((ba,view,pos)-> onItemClick(shownTags,ba,view,pos));
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.icon_flag) {
                        RecommendTag tag = shownTags.get(position);
                        // A selected tag counts as followed. The unfollow path changes nothing
                        // until the dialog is confirmed, while the follow path below toggles at
                        // once.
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
                            // `onConfirm` flips the selection, redraws the flag on the row that
                            // holds the clicked icon, and notifies the nested listener. `onCancel`
                            // only reports an event, and `onDismiss` does nothing.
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
                                    BaseViewHolder2 viewHolder = (BaseViewHolder2) mRvTag.findContainingViewHolder(view);
                                    MultiFollowProvider.this.adapter.updateFlag(viewHolder, tag);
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
                            // Slot 1 carries the prompt text and slots 3 and 4 the cancel and
                            // confirm labels; slot 2 is null and slot 5 is false.
                            bundle.putString("intent_param_1", tips);
                            bundle.putString("intent_param_2", null);
                            bundle.putString("intent_param_3", cancel);
                            bundle.putString("intent_param_4", confirm);
                            bundle.putBoolean("intent_param_5", false);
                            dialog.setArguments(bundle);
                            dialog.listener = listener;
                            // `mContext` must be a `FragmentActivity` here, or the cast throws
                            // `ClassCastException`. The show event is reported after the dialog is
                            // requested.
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
                            // The toggle must come before `updateFlag`, which reads `isSelected`,
                            // so the icon switches to the checked drawable.
                            tag.setSelected(!tag.isSelected());
                            // The clicked view's parent must be a direct child of the tag grid, or
                            // `getChildViewHolder` cannot resolve it.
                            BaseViewHolder2 viewHolder = (BaseViewHolder2) mRvTag.getChildViewHolder((View) view.getParent());
                            MultiFollowProvider.this.adapter.updateFlag(viewHolder, tag);
                            if (nestedAdapterListener != null) {
                                nestedAdapterListener.onItemChildClick(tag, position);
                            }
                        }
                    }
                }
            });
        }
        helper.setText(R.id.tv_title, R.string.check_recently);
        // When `tags` is null this is the adapter from an earlier bind, and it is null only if no
        // bind has created one yet. Rows are bound in a later layout pass, so rows bound after
        // this call read `showAction` as false and hide the flag.
        if (adapter != null) {
            adapter.setShowAction(false);
        }
    }

    @Override
    public int viewType() {
        // Differs from the parent's 301, so the feed can tell follow cards from recommend cards.
        return 302;
    }
}
