/*
 * Binds a card of category recommendations as a horizontal list in which each category shows a
 * title and a flow of channel tags. Clicking a tag flips its checked state, redraws the tags and
 * notifies the listener given to the constructor. It also records the change and the category
 * index in the shared FeedChannelRecommendManager. Scrolling records the first visible category's
 * index there too. Each bind reports a show event, and each click that leaves a tag checked
 * reports a follow-click event. The check_more click is registered on the holder so that the outer
 * adapter receives it.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommend;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommendCategory;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommendManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import com.alibaba.fastjson.JSONObject;
import ui.flow.layout.TagAdapter;
import ui.flow.layout.FlowLayout;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.page.Analytics.AnalysisReporter;
import app.page.JsonPair;
import app.feed.adapters.TemplateFeedAdapter;
import app.util3.Utils;

import java.util.List;
import java.util.Map;

public class CategoryRecommendItemProvider extends ItemViewDelegate<TemplateFeedWrapper, BaseViewHolder2> {
    /**
     * This may be null. Tag clicks check it before notifying, so a provider built without a
     * listener still toggles tags.
     */
    public TemplateFeedAdapter.FeedAdapterListener nestedAdapterListener;

    public CategoryRecommendItemProvider(TemplateFeedAdapter.FeedAdapterListener adapterListener) {
        nestedAdapterListener = adapterListener;
    }

    @Override
    public int layout() {
        return R.layout.item_feed_category_tag_recommend_card;
    }

    @Override
    public int viewType() {
        return 10;
    }


    @Override
    public void convert(BaseViewHolder2 helper, TemplateFeedWrapper item, int position) {
        // The support data must hold FeedChannelRecommendCategory elements. The cast is unchecked,
        // so a wrong element type fails only when an element is read.
        List<FeedChannelRecommendCategory> categoryRecommends = (List<FeedChannelRecommendCategory>) item.getSupportData();
        RecyclerView nestedRecyclerView = (RecyclerView) helper.getView(R.id.cards);
        helper.addOnClickListener(R.id.check_more);
        // Every bind replaces the nested layout manager, adapter and scroll listener, so a
        // recycled holder never keeps the previous item's categories.
        buildCards(nestedRecyclerView, categoryRecommends);
        // params is empty, so the show event is reported with no parameter map attached.
        JsonPair[] params = new JsonPair[0];
        if (!"leadtofollowcard".isEmpty()) {
            Analysis analysis = Utils.newAnalysis("leadtofollowcard", "show");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            AnalysisReporter.INSTANCE.report(analysis);
        }
    }

    /**
     * addOnScrollListener adds a listener rather than replacing one. The listener from an earlier
     * bind of the same RecyclerView is removed first.
     */
    private void buildCards(RecyclerView recyclerView, List<FeedChannelRecommendCategory> datas) {
        // The scroll listener below captures this manager, so it must be the one installed on the
        // RecyclerView.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BaseQuickAdapter<FeedChannelRecommendCategory, BaseViewHolder2>(R.layout.item_feed_tag_recommend, datas) {
            @Override
            public void convert(BaseViewHolder2 helper, FeedChannelRecommendCategory item) {
                helper.setText(R.id.category_title, item.getTitle());
                TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.tags);
                buildTags(tagLayout, item.getChannels(), item.getIndex());
            }
        });
        // The listener from the previous bind is kept as a view tag under the cards id and is
        // looked up here.
        RecyclerView.OnScrollListener oldListener = (RecyclerView.OnScrollListener) recyclerView.getTag(R.id.cards);
        if (oldListener != null) {
            recyclerView.removeOnScrollListener(oldListener);
        }
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is laid out. Without this guard datas.get(-1) would throw.
                if (firstVisibleItemPosition >= 0) {
                    // This runs on every onScrolled callback, so the same index can be added many
                    // times during one scroll.
                    FeedChannelRecommendManager.INSTANCE
                            .addCurId(datas.get(firstVisibleItemPosition).getIndex());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        };
        // The listener is saved before it is added, so the next bind of this view can remove it.
        recyclerView.setTag(R.id.cards, scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void buildTags(TagFlowLayout tagLayout, List<FeedChannelRecommend> tags, int id) {
        // A new adapter is created per category bind, and the click listener below captures it so
        // that it can refresh after a toggle.
        CommonTagAdapter adapter = new CommonTagAdapter(tags);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, final FlowLayout parent) {
                FeedChannelRecommend recommend = tags.get(position);
                // The toggle happens before notifyDataChanged, so the redrawn tag already shows
                // its new style.
                recommend.setChecked(!recommend.getChecked());
                adapter.notifyDataChanged();
                if (nestedAdapterListener != null) {
                    nestedAdapterListener.onChannelRecommendClick(tags.get(position));
                }
                // The second argument is the state before the click. For example, clicking an
                // unchecked tag sets checked to true and passes false here.
                FeedChannelRecommendManager.INSTANCE.checkId(recommend.getId(), !recommend.getChecked());
                // id is the category index passed in from the card adapter, marking this category
                // as interacted with.
                FeedChannelRecommendManager.INSTANCE.addCurId(id);
                // The follow-click event is sent only when the click leaves the tag checked, and
                // it carries no parameters.
                if (recommend.getChecked()) {
                    JsonPair[] params = new JsonPair[0];
                    if (!"leadtofollowcard".isEmpty()) {
                        Analysis analysis = Utils.newAnalysis("leadtofollowcard", "followclick");
                        if (params.length != 0) {
                            JSONObject paramMap = new JSONObject();
                            for (JsonPair pair : params) {
                                ((Map) paramMap).put(pair.key, pair.value);
                            }
                            analysis.setParam(paramMap);
                        }
                        AnalysisReporter.INSTANCE.report(analysis);
                    }
                }
                return false;
            }
        });
    }


    /**
     * Draws each channel tag as a TextView whose background, text color and trailing icon all
     * follow the tag's checked flag.
     */
    public static class CommonTagAdapter extends TagAdapter<FeedChannelRecommend> {

        public CommonTagAdapter(List<FeedChannelRecommend> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, FeedChannelRecommend s) {
            // attachToRoot is false because the flow layout adds the returned view itself.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.all_future_item_channel_tag_flow, parent, false);
            tv.setText(s.getName());
            tv.setBackgroundResource(s.getChecked() ?
                    R.drawable.background_roundcorners_13dp_e8f8f5
                    : R.drawable.background_roundcorners_13dp_f7f7f7);
            tv.setTextColor(ResourceUtils.getColor2(s.getChecked() ? R.color.color_3975f6 : R.color.color_333333));
            // The icon goes in the end slot of the relative drawables, so it follows the text in
            // both left-to-right and right-to-left layouts.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0
                    , s.getChecked() ? R.drawable.future_general_circle_add_ticker : R.drawable.future_general_features_arrow_27blue, 0);
            tv.setCompoundDrawablePadding(ResourceUtils.dpToPxInt(6));
            return tv;
        }
    }
}
