/*
 * Handles each loaded page of earlier feed history for a HomeFeedFragment, reading and writing the
 * fragment's adapter, page counter, tracked special-card position and empty-state views. It ends
 * the pending up-fetch and parses the page through the channel view model. It then either shows an
 * empty state or puts the parsed rows at the top of the list. The empty state depends on the
 * page's data type and, on the follow tab, on whether the user follows any tags and has
 * recommendations to show. Reaching the last page stops further up-fetching.
 */
package app.home.feed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialRecyclerView;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.PageData;
import app.feed.adapters.ListTypeToken;
import app.feed.provider.RecommendFocusProvider;
import app.util.Logger;
import app.util3.Utils;

import java.util.Collection;
import java.util.List;

public final class FeedPageObserver implements Observer {

    public final HomeFeedFragment fragment;

    public FeedPageObserver(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object page) {
        PageData pageData = (PageData) page;
        // The fetching flag is cleared before the null check, so even a null page ends the pending
        // up-fetch.
        fragment.getHomeFeedAdapter().setUpFetching(false);
        if (pageData == null) return;
        Logger.debug("HomeFeed", Utils.newStringBuilder("history total elements = ").append(pageData.getTotalElements()).append(" total pages =").append(pageData.getTotalPages()).toString());
        List<TemplateFeedWrapper<FeedItem>> data = fragment.getChannelFeedViewModel().parseFeedItem(pageData, false);
        Collection<?> pageDataList = pageData.getList();
        if (pageDataList == null ||pageDataList.isEmpty()) {
            // 拉取的是空数据，这样不能替换掉 historyPage
        } else {
            fragment.historyPage = pageData.getPage();
        }
        LinearLayout no_data = (LinearLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data);
        no_data.setVisibility(View.GONE);
        // The empty state is shown only when this page parsed to nothing and the adapter is also
        // empty; an empty page on top of existing rows goes to the else branch instead.
        if (data.size() == 0 && fragment.getHomeFeedAdapter().getItemCount() == 0) {
            // 没有数据
            String dataType = pageData.getDataType();
            LinearLayout no_data2 = (LinearLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data);
            no_data2.setVisibility(View.VISIBLE);
            // The comparison ignores case, so "UN_OPEN" also selects the preparing icon and text.
            if (kotlin.text.StringsKt.equals("un_open", dataType, true)) {
                ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_icon)).setImageResource(R.drawable.all_future_empty_view_preparing);
                Utils.setTextFromResource((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_desc), "no_data_desc", R.string.all_future_data_preparing);
            } else {
                ((ImageView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_icon)).setImageResource(R.drawable.all_future_empty_view);
                // The follow-tab message needs both the follow_tab channel and no followed tags
                // (null or empty); any other case gets the generic no-data text with the tip
                // hidden.
                if (TextUtils.equals(fragment.getChannel2().getName(), "follow_tab") && (fragment.followTags == null || fragment.followTags.isEmpty())) {
                    Utils.setTextFromResource((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_desc), "no_data_desc", R.string.no_focus_data);
                    TextView no_data_tip = (TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_tip);
                    no_data_tip.setVisibility(View.VISIBLE);
                    Utils.setTextFromResource((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_tip), "no_data_tip", R.string.no_focus_tip);
                    // With no recommendations the section is hidden and the method returns.
                    // Otherwise the section gets a fresh adapter over recommendTags whose follow
                    // clicks go to FollowToggleHandler.
                    if (fragment.recommendTags == null || fragment.recommendTags.isEmpty()) {
                        ConstraintLayout cl_recommend_focus = (ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_recommend_focus);
                        cl_recommend_focus.setVisibility(View.GONE);
                        return;
                    } else {
                        ConstraintLayout cl_recommend_focus2 = (ConstraintLayout) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.cl_recommend_focus);
                        cl_recommend_focus2.setVisibility(View.VISIBLE);
                        // A new adapter and provider are built on each such empty result and set
                        // on the RecyclerView before it is notified.
                        ListTypeToken listTypeToken = new ListTypeToken();
                        listTypeToken.items = fragment.recommendTags;
                        RecommendFocusProvider provider = new RecommendFocusProvider();
                        provider.onFollowClick = new FollowToggleHandler(fragment);
                        listTypeToken.delegateManager.addDelegate(provider);
                        RecyclerView rec_recommend_focus = (RecyclerView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.rec_recommend_focus);
                        rec_recommend_focus.setAdapter(listTypeToken);
                        listTypeToken.notifyDataSetChanged();
                        return;
                    }
                } else {
                    Utils.setTextFromResource((TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_desc), "no_data_desc", R.string.no_data_1);
                    TextView no_data_tip2 = (TextView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.no_data_tip);
                    no_data_tip2.setVisibility(View.GONE);
                }
            }
        } else {
            // earlier pages go above the current items, so the tracked position moves down
            if (fragment.specialFeedPos >= 0) {
                fragment.specialFeedPos += data.size();
            }
            // Here data cannot be empty, because the empty-data, empty-adapter case was handled
            // above, so data.size() - 1 is a valid index: 20 rows scroll to 19 and report it as
            // visible.
            if (fragment.getHomeFeedAdapter().getItemCount() == 0) {
                fragment.getHomeFeedAdapter().setNewData(data);
                fragment.getHomeFeedAdapter().addNoMoreFooter((SpecialRecyclerView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_feed), R.layout.all_future_template_feed_footer);
                ((SpecialRecyclerView) fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.rv_feed)).scrollToPosition(data.size() - 1);
                HomeFeedFragment.notifyItemVisible(fragment, data.size() - 1);
            } else if (data.size() > 0){
                // Otherwise the rows are inserted at index 0, above the existing ones, which is
                // why the tracked position was shifted.
                fragment.getHomeFeedAdapter().addData(0, data);
            }
            // Once the page number reaches the total page count, pulling earlier pages stops; page
            // 3 of 3 disables it.
            if (pageData.getPage() >= pageData.getTotalPages()) {
                fragment.getHomeFeedAdapter().setUpFetchEnable(false);
            }
        }
    }
}
