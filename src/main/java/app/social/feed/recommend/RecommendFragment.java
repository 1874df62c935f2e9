/*
 * Recommend tab page: during view setup it creates a CommunityFeedFragment for the recommend feed
 * path and places it in the feed container. It reports a fixed page name and hands the parent-name
 * lookup to PageNameResolver.
 */
package app.social.feed.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartanex.future.marble.R;

import app.community.feed.CommunityFeedFragment;
import app.page.PageNameProvider;
import app.page.PageNameResolver;
import app.ui.share.BaseFragment;

public final class RecommendFragment extends BaseFragment implements PageNameProvider {
    public CommunityFeedFragment feedFragment;

    /**
     * 获取布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_community_recommend;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A new child fragment is created on every initView call, and it replaces the reference
        // held in feedFragment.
        feedFragment = CommunityFeedFragment.Companion.newInstance("api/m/future/social/recommend/v1/n/feed", 0);

        loadRootFragment(R.id.feed_container, feedFragment);
    }

    /**
     * 获取数据
     */
    @Override
    public void initData(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        // Fixed name shared by every instance of this page.
        return "communityrecommend";
    }

    @Override
    public String getParentPageName(Fragment target) {
        return PageNameResolver.resolvePageName(this, target);
    }
}
