package app.share.post.ui;

import android.os.Bundle;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx;

import app.social.feed.model.CommunityFeedItem;
import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.util3.Utils;
import app.webview2.ShareByWeb;

import p0.a.KProperty;
import p0.y.c.Intrinsics;
import p0.z.ReadWriteProperty;

public abstract class ShareBaseFragment extends BaseFragment {
    /**
     * The indexes are relied on throughout: 0 is activityInfo, 1 is shareData and 2 is socialInfo.
     * Callers pass these indexes directly, so the order must not change.
     */
    public static final KProperty[] $$delegatedProperties = {Utils.createProxy(ShareBaseFragment.class, "activityInfo", "getActivityInfo()Lcom/brimemex/future/marble/moudle/allFuture/template/base/bean/FeedItemEx;", 0), Utils.createProxy(ShareBaseFragment.class, "shareData", "getShareData()Lcom/brimemex/future/marble/moudle/webview/model/bean/ShareByWeb;", 0), Utils.createProxy(ShareBaseFragment.class, "socialInfo", "getSocialInfo()Lcom/brimemex/future/marble/moudle/allFuture/community/data/bean/CommunityFeedItem;", 0)};
    public final ReadWriteProperty activityInfoDelegate = new OptionalArgumentDelegate<>();

    public final ReadWriteProperty shareDataDelegate = new OptionalArgumentDelegate<>();

    public final ReadWriteProperty socialInfoDelegate = new OptionalArgumentDelegate<>();

    public void _$_clearFindViewByIdCache() {
    }

    public final FeedItemEx getActivityInfo() {
        return (FeedItemEx) this.activityInfoDelegate.b(this, $$delegatedProperties[0]);
    }

    public final ShareByWeb getShareData() {
        return (ShareByWeb) this.shareDataDelegate.b(this, $$delegatedProperties[1]);
    }

    /**
     * Activity info takes precedence over social info. If neither is set, nothing is filled in.
     */
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        if (getActivityInfo() != null) {
            setupContent();
        } else if (((CommunityFeedItem) this.socialInfoDelegate.b(this, $$delegatedProperties[2])) != null) {
            setupSocialContent();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Empty by default. Subclasses fill in views from the activity info.
     */
    public void setupContent() {
    }

    public void setupSocialContent() {
    }

    /**
     * Writes through the delegate at index 1, the same slot that getShareData reads.
     */
    public final void setShareData(ShareByWeb shareData) {
        this.shareDataDelegate.a(this, $$delegatedProperties[1], shareData);
    }
}
