/*
 * An activity that opens CreatePostFragment2 for one of two sources, either a feed activity item
 * or a social feed entry. The companion builders put Serializable extras under fixed keys, and
 * initView reads them back and sets them as fragment properties before loading it as the root
 * fragment. When both sources are present the activity item wins. When neither is present nothing
 * is loaded and the container stays empty.
 */
package com.brimemex.future.marble.moudle.allFuture.share.post

import android.content.Intent
import android.os.Bundle
import app.base.fragment.ActivityHost
import app.share.post.ui.CreatePostFragment2
import app.social.feed.model.SocialFeedInfo
import app.webview.bean.PostParams
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import app.util6.CommonUtils

class PostCreateActivity : FutureSupportActivity() {
    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_post_comment
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)

        // All three extras come back as nullable casts, so any key may be absent depending on
        // which builder started the activity.
        val activity = intent.getSerializableExtra(ACTIVITY_INFO) as FeedItemEx?
        val shareData = intent.getSerializableExtra(SHARE_DATA) as PostParams?
        val social = intent.getSerializableExtra(SOCIAL) as SocialFeedInfo?

        if (activity != null) {
            val fragment = CreatePostFragment2()
            fragment.activityInfo = activity
            // The activity path requires share data, and start always supplies both values
            // together; without it this line throws.
            fragment.shareData = shareData!!
            loadRootFragment(R.id.fl_container, fragment)
        } else if (social != null) {
            val fragment = CreatePostFragment2()
            fragment.socialInfo = social
            // On the social path share data is optional, and actionStart for social entries never
            // puts any.
            shareData?.let { fragment.shareData = it }
            loadRootFragment(R.id.fl_container, fragment)
        }
    }

    companion object {
        /**
         * Puts only the social extra, so initView takes the social branch with no share data.
         */
        @JvmStatic
        fun actionStart(starter: ActivityHost, data: SocialFeedInfo) {
            val intent = Intent(starter.context, PostCreateActivity::class.java)
            intent.putExtra(SOCIAL, data)
            starter.context.startActivity(intent)
        }

        /**
         * Exposed as a static for Java callers and simply forwards to start.
         */
        @JvmStatic
        fun actionStart(starter: ActivityHost, data: FeedItemEx, shareData: PostParams) {
            start(starter, data, shareData)
        }

        fun start(starter: ActivityHost, data: FeedItemEx, shareData: PostParams) {
            val intent = Intent(starter.context, PostCreateActivity::class.java)
            intent.putExtra(ACTIVITY_INFO, data)
            intent.putExtra(SHARE_DATA, shareData)
            starter.context.startActivity(intent)
        }

        const val ACTIVITY_INFO = "intent_param_1"
        const val SHARE_DATA = "intent_param_2"
        const val SOCIAL = "intent_param_3"
    }
}
