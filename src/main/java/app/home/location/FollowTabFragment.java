/*
 * Fragment that lazily hosts the follow feed. On lazy init it waits 300 ms, then builds a
 * follow_tab channel whose feeds come from the focus feed endpoint and loads a HomeFeedFragment
 * for that channel into R.id.container.
 */
package app.home.location;

import android.os.Bundle;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;

import app.ui.share.BaseFragment;
import app.home.feed.HomeFeedFragment;

public final class FollowTabFragment extends BaseFragment {
    @Override
    public void initView(View view, Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_future_home_focus;
    }

    @Override
    public void lazyInit() {
        // requireView throws IllegalStateException if the fragment has no view yet. The load is
        // posted on that view, so it runs on the UI thread after the delay.
        View rootView = requireView();
        rootView.postDelayed(() -> loadFollowTab(this), 300);

    }

    public static void loadFollowTab(FollowTabFragment followTabFragment) {
        Channel channelFollow = new Channel();
        // A new FeedStyle is set first because the two getStyle() calls below configure it.
        channelFollow.getFeeds().setStyle(new FeedInfo.FeedStyle());
        channelFollow.setName("follow_tab");
        channelFollow.getFeeds().setSource("/api/m/future/focus/v3/n/feed");
        channelFollow.getFeeds().getStyle().setNodeSpecialPage(true);
        channelFollow.getFeeds().getStyle().setShowCommonTagName(true);
        followTabFragment.loadRootFragment(R.id.container, HomeFeedFragment.Companion.newInstance(channelFollow, 0, false));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
