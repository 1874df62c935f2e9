/*
 * Hosts a CommentDetailFragment for one comment thread in fl_container. Both companion starters
 * write socialId and socialType under the same keys, then add either a comment id or a whole
 * Comment. initView reads all four extras back and sets up the fragment according to whether a
 * Comment object arrived.
 */
package com.brimemex.future.marble.moudle.allFuture.common.comment

import android.content.Intent
import android.os.Bundle
import app.base.fragment.ActivityHost
import app.comment.CommentDetailFragment
import app.allfuture.comment.model.Comment
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.util6.CommonUtils

class CommentDetailActivity : FutureSupportActivity(), ActivityHost {

    companion object {
        /**
         * Opens the screen by comment id only; nothing is put under intent_param_3, so initView
         * takes the id branch.
         */
        fun start(
            starter: ActivityHost,
            socialId: Long,
            socialType: String,
            commentId: Long
        ) {
            val intent = Intent(starter.context, CommentDetailActivity::class.java)
            intent.putExtra("intent_param_1", socialId)
            intent.putExtra("intent_param_2", socialType)
            intent.putExtra("intent_param_4", commentId)
            starter.context.startActivity(intent)
        }

        /**
         * Passes the whole Comment, which must be Serializable because initView reads it with
         * getSerializableExtra; no id is put, so the id is not used.
         */
        fun startWithComment(
            starter: ActivityHost,
            socialId: Long,
            socialType: String,
            comment: Comment
        ) {
            val intent = Intent(starter.context, CommentDetailActivity::class.java)
            intent.putExtra("intent_param_1", socialId)
            intent.putExtra("intent_param_2", socialType)
            intent.putExtra("intent_param_3", comment)
            starter.context.startActivity(intent)
        }
    }

    override fun getContentViewID() = R.layout.all_future_activity_post_comment

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        // Missing longs read as 0; for example, an intent from startWithComment yields commentId
        // 0.
        val socialId: Long = intent.getLongExtra("intent_param_1", 0)
        val socialType = intent.getStringExtra("intent_param_2")
        val commentRoot: Comment? = intent.getSerializableExtra("intent_param_3") as Comment?
        val commentId: Long = intent.getLongExtra("intent_param_4", 0)
        // A supplied Comment wins: the fragment gets it as root and its commentId is forced to 0,
        // so the id is used only when no Comment arrived.
        if (commentRoot != null) {
            val fragment = CommentDetailFragment()
            fragment.apply {
                this.socialId = socialId
                this.socialType = socialType
                this.commentRoot = commentRoot
                this.commentId = 0
            }
            loadRootFragment(R.id.fl_container, fragment)
        } else {
            val fragment = CommentDetailFragment()
            fragment.apply {
                this.socialId = socialId
                this.socialType = socialType
                this.commentId = commentId
            }
            loadRootFragment(R.id.fl_container, fragment)
        }
    }
}
