/*
 * Hosts a PostCommentFragment in fl_container, started for a result with request code 12332. start
 * fills the social target, content, source, entrance, root comment and target id, while
 * startForEntrance fills only entrance, filter tag and isPost2. initView reads every extra back,
 * using defaults for the ones that are missing, and hands them all to
 * PostCommentFragment.newInstance.
 */
package com.brimemex.future.marble.moudle.allFuture.common.comment

import android.content.Intent
import android.os.Bundle
import app.base.fragment.ActivityHost
import app.comment.PostCommentFragment
import app.allfuture.comment.model.Comment
import app.tag.CommonTag
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.util6.CommonUtils

class PostCommentActivity : FutureSupportActivity(), ActivityHost {

    companion object {

        /**
         * source and targetId default to 0 and 0L; nullable content, entrance and commentRoot are
         * put as given, so null values read back as null.
         */
        fun start(
            starter: ActivityHost,
            socialId: Long,
            socialType: String,
            content: String?,
            source: Int = 0,
            entrance: String?,
            commentRoot: Comment?,
            targetId: Long = 0L,
        ) {
            val intent = Intent(starter.context, PostCommentActivity::class.java)
            intent.putExtra("intent_param_1", socialId)
            intent.putExtra("intent_param_2", socialType)
            intent.putExtra("intent_param_3", content)
            intent.putExtra("intent_param_4", source)
            intent.putExtra("intent_param_5", entrance)
            intent.putExtra("intent_param_6", commentRoot)
            intent.putExtra("intent_param_9", targetId)
            // Both starters use request code 12332, so a caller's result handler cannot tell them
            // apart by the code alone.
            starter.startActivityForResult(intent,12332)
        }

        /**
         * No socialId or socialType is put here, so initView reads 0 and null for them.
         */
        fun startForEntrance(
            starter: ActivityHost,
            entrance: String,              //跳转入口
            filterTag: CommonTag? = null,
            isPost2: Boolean = true
        ) {
            val intent = Intent(starter.context, PostCommentActivity::class.java)
            intent.putExtra("intent_param_5", entrance)
            intent.putExtra("intent_param_7", filterTag)
            intent.putExtra("intent_param_8", isPost2)
            starter.startActivityForResult(intent,12332)
        }
    }

    override fun getContentViewID() = R.layout.all_future_activity_post_comment

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        // Missing extras read as defaults: socialId 0, source 0, targetId 0 and isPost2 false.
        // start never sets intent_param_8, so isPost2 reaches the fragment as false, while
        // startForEntrance sends true unless the caller passes false.
        val socialId: Long = intent.getLongExtra("intent_param_1", 0)
        val socialType = intent.getStringExtra("intent_param_2")
        val commentEntrance = intent.getStringExtra("intent_param_3")
        val source = intent.getIntExtra("intent_param_4", 0)
        // entrance falls back to "ACTIVITY" only when the extra is absent or null.
        val entrance = intent.getStringExtra("intent_param_5")
        val commentRoot = intent.getSerializableExtra("intent_param_6") as Comment?
        val filterTag = intent.getSerializableExtra("intent_param_7") as CommonTag?
        val isPost2 = intent.getBooleanExtra("intent_param_8", false)
        val targetId = intent.getLongExtra("intent_param_9", 0)
        // Arguments are positional, so their order must match the parameter list of newInstance;
        // the content extra, read into commentEntrance, goes in sixth place.
        loadRootFragment(R.id.fl_container,
            PostCommentFragment.newInstance(
                socialId,
                socialType,
                entrance ?: "ACTIVITY",
                isPost2,
                filterTag,
                commentEntrance,
                commentRoot,
                source,
                targetId
            )
        )
    }
}
