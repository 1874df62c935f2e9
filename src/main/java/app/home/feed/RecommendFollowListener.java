/*
 * Feed adapter callbacks that turn follow taps into saves on the fragment's home view model. A
 * channel recommendation tap inverts its checked state into a RelationInfo and launches
 * SaveFollowRecommendCoroutine in the view model's scope. A recommended-tag tap saves the tag with
 * its selected flag.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommend;

import app.allfuture.common.paging.RecommendTag;
import app.feed.adapters.TemplateFeedAdapter;
import app.scene.model.RelationInfo;
import app.home.viewmodel.HomeViewModel;
import app.home.viewmodel.SaveFollowRecommendCoroutine;
import app.mine.UserManager;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowListener implements TemplateFeedAdapter.FeedAdapterListener {

    public final HomeFeedFragment fragment;

    public RecommendFollowListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelRecommendClick(FeedChannelRecommend recommend) {
        HomeViewModel followViewModel = HomeFeedFragment.getHomeViewModel(fragment);
        Intrinsics.checkNotNull(recommend);
        long id = recommend.getId();
        // The request inverts the current checked state: an unchecked recommendation gives
        // relation type 1, and a checked one gives type 0.
        boolean follow = !recommend.getChecked();
        if (followViewModel == null) {
            throw new NullPointerException();
        }
        // Both commonTagId and toId get the recommendation id. fromId comes from the user info
        // held by UserManager, the module is NORMAL with id 0, and the attention type is 0.
        RelationInfo relationInfo = new RelationInfo();
        relationInfo.setAttentionType(0);
        relationInfo.setCommonTagId(id);
        UserManager userManager = UserManager.getInstance();
        UserInfo userInfo = userManager.getUserInfo();
        relationInfo.setFromId(userInfo.getId());
        relationInfo.setModule("NORMAL");
        relationInfo.setModuleId(0);
        if (follow) {
            relationInfo.setRelationType(1);
        } else {
            relationInfo.setRelationType(0);
        }
        relationInfo.setToId(id);
        // saves the relation in the view model's coroutine scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(followViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveFollowRecommendCoroutine(followViewModel, relationInfo));
    }

    @Override
    public void onItemChildClick(RecommendTag tag, int position) {
        HomeViewModel followViewModel = HomeFeedFragment.getHomeViewModel(fragment);
        Intrinsics.checkNotNull(tag);
        // The tag's selected flag is saved as it stands, without being inverted.
        followViewModel.saveFollow(tag, tag.isSelected());
    }
}
