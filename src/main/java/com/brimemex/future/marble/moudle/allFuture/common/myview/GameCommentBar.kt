/*
 * Comment bar inflated from layout_game_comment_bar, with dp padding and a color_EDEDED background
 * set in code. The comment field, comment icon and share icon share CommentBarClickListener, told
 * apart by codes 0, 1 and 2, and each is given this bar. The desire icon gets the shared
 * InDevelopingClickListener instance. The setters update the field text and the count badge by
 * view id.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.future.view.InDevelopingClickListener
import app.share.ShareStateListener
import app.util.ResourceUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import unnamed.CommentBarClickListener

class GameCommentBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    init {
        CommonUtils.inflateView(this, R.layout.layout_game_comment_bar, true)
        CommonUtils.setPaddingAuto(this,
            ResourceUtils.dpToPxRounded(16f),
            ResourceUtils.dpToPxRounded(8f),
            ResourceUtils.dpToPxRounded(24f),
            ResourceUtils.dpToPxRounded(8f))
        setBackgroundColor(resources.getColor(R.color.color_EDEDED))

        findViewById<EditText>(R.id.et_comment).setOnClickListener(CommentBarClickListener(0, this@GameCommentBar))
        findViewById<ImageView>(R.id.iv_comment).setOnClickListener(CommentBarClickListener(1, this@GameCommentBar))
        findViewById<ImageView>(R.id.iv_desire).setOnClickListener(InDevelopingClickListener.instance)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(CommentBarClickListener(2, this@GameCommentBar))
    }

    @JvmField
    var listener: ShareStateListener? = null

    /**
     * A null comment clears the field, since EditText.setText treats null as empty text.
     */
    fun setComment(comment: CharSequence?) {
        findViewById<EditText>(R.id.et_comment)?.setText(comment)
    }

    fun setCommentNum(num: Long) {
        // Zero or a negative count hides the badge; 12, for example, shows it with the text "12".
        if (num <= 0) {
            findViewById<TextView>(R.id.tv_commentNum)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_commentNum)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_commentNum)?.text = num.toString()
        }
    }

    fun setShowCollect(showCollect: Boolean) {
    }

    fun setShowShare(showShare: Boolean) {
    }

    fun setShareEnable(enable: Boolean) {
    }

    fun setLikeNum(num: Long) {
    }

}
