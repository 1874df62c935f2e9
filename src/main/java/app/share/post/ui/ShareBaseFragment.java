/*
 * Base for the share card fragments. It holds three optional inputs, the feed item, the share data
 * and the social feed info, each behind its own delegate. On initView it runs setupContent when
 * the item is set, otherwise setupSocialContent when social info is set, and otherwise nothing.
 * Subclasses override these two hooks and read the inputs through the getters.
 */
package app.share.post.ui;

import android.os.Bundle;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx;

import app.social.feed.model.SocialFeedInfo;
import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.util3.Utils;
import app.webview.bean.PostParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class ShareBaseFragment extends BaseFragment {
    /**
     * Property descriptors passed to the delegates: index 0 is activityInfo, 1 is shareData and 2
     * is socialInfo. Every get or set must pass the matching index.
     */
    public static final KProperty[] $$delegatedProperties = {Utils.createProxy(ShareBaseFragment.class, "activityInfo", "getActivityInfo()Lcom/brimemex/future/marble/moudle/allFuture/template/base/bean/FeedItemEx;", 0), Utils.createProxy(ShareBaseFragment.class, "shareData", "getShareData()Lcom/brimemex/future/marble/moudle/webview/model/bean/ShareByWeb;", 0), Utils.createProxy(ShareBaseFragment.class, "socialInfo", "getSocialInfo()Lcom/brimemex/future/marble/moudle/allFuture/community/data/bean/CommunityFeedItem;", 0)};
    public final ReadWriteProperty activityInfoDelegate = new OptionalArgumentDelegate<>();

    public final ReadWriteProperty shareDataDelegate = new OptionalArgumentDelegate<>();

    public final ReadWriteProperty socialInfoDelegate = new OptionalArgumentDelegate<>();

    /**
     * A no-op here. Because onDestroyView calls it, a subclass that overrides it with a view cache
     * has that cache cleared through this call.
     */
    public void _$_clearFindViewByIdCache() {
    }

    public final FeedItemEx getActivityInfo() {
        return (FeedItemEx) this.activityInfoDelegate.getValue(this, $$delegatedProperties[0]);
    }

    /** Writes through the delegate at index 0, the slot getActivityInfo reads (PostCreateActivity sets it). */
    public final void setActivityInfo(FeedItemEx activityInfo) {
        this.activityInfoDelegate.setValue(this, $$delegatedProperties[0], activityInfo);
    }

    /** The slot at index 2, which initView reads (PostCreateActivity sets it for a community post). */
    public final SocialFeedInfo getSocialInfo() {
        return (SocialFeedInfo) this.socialInfoDelegate.getValue(this, $$delegatedProperties[2]);
    }

    public final void setSocialInfo(SocialFeedInfo socialInfo) {
        this.socialInfoDelegate.setValue(this, $$delegatedProperties[2], socialInfo);
    }

    public final PostParams getShareData() {
        return (PostParams) this.shareDataDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // activityInfo takes precedence when both inputs are set; setupSocialContent runs only
        // without it.
        if (getActivityInfo() != null) {
            setupContent();
        } else if (((SocialFeedInfo) this.socialInfoDelegate.getValue(this, $$delegatedProperties[2])) != null) {
            setupSocialContent();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void setupContent() {
    }

    public void setupSocialContent() {
    }

    public final void setShareData(PostParams shareData) {
        this.shareDataDelegate.setValue(this, $$delegatedProperties[1], shareData);
    }
}
