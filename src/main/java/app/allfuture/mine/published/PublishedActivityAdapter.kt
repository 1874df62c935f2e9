/*
 * Binds each published activity into a row with its creation date, title, cover, audit status and
 * counts, and lets the row's card be dragged left to reveal an edit area holding a delete button.
 * Swipe callbacks drive the drag: onChildDraw moves the card frame by frame and onSwipeReleased
 * enables the delete button only when the card rests fully open. The drag fields are shared state
 * across those frames, and swipedHolder keeps the one row left open until closeSwipedItem slides
 * it back.
 */
package app.allfuture.mine.published

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseSwipeAdapter
import app.common.adapter.BaseViewHolder2 as BaseViewHolder
import app.calendar.reminder.TimeUtils
import app.user.bean.ActivityInfo
import app.util.Logger
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import app.util4.AppUtils2
import com.bumptech.glide.Glide
import app.util6.CommonUtils

class PublishedActivityAdapter(mData: MutableList<ActivityInfo>) :
        BaseSwipeAdapter<ActivityInfo, BaseViewHolder>(mData) {
    /**
     * Card position the drag builds on: set from the card's translation when dx is 0, then moved
     * by each active frame's delta; it is not clamped itself, only the applied translation is.
     */
    private var startTranslationX: Float = 0.toFloat()
    /**
     * Set at the start of a gesture so the first inactive frame records the release state exactly
     * once.
     */
    private var needReset: Boolean = false
    /**
     * Card translation and dx at the first inactive frame, used to pull the card back in
     * proportion as dx shrinks.
     */
    private var startViewTranslationX: Float = 0.toFloat()
    private var lastDx = 0f
    /**
     * dx of the previous frame, so each frame applies only the change since then.
     */
    private var previousDx: Float = 0.toFloat()
    /**
     * Row whose card was left fully open; closeSwipedItem closes it and clears this.
     */
    private var swipedHolder: BaseViewHolder? = null

    private var hasSlidLeft = false

    /**
     * Starts at 1 so the width checks have a nonzero bound before the first onChildDraw measures
     * edit_frame.
     */
    private var editFrameWidth = 1

    init {
        mLayoutResId = R.layout.all_future_item_published_activity
        this.mData = mData
    }

    /**
     * The delete button only works when the card is open by at least the edit area's width; a
     * partly open card leaves it disabled.
     */
    override fun onSwipeReleased(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as BaseViewHolder
        val cardFrame = holder.getView<View>(R.id.card_frame)
        previousDx = 0f
        if (Math.abs(cardFrame.translationX) < editFrameWidth) {
            updateDeleteButton(holder, false)
        } else {
            updateDeleteButton(holder, true)
        }

    }

    /**
     * Example with a 200px edit area and the card at 0: active dx values -50, -120 and -260 give
     * deltas -50, -70 and -140, so the card sits at -50, -120, then is clamped to -200. On release
     * with the card at -120 and dx at -150, later inactive dx -75 gives -60 and dx 0 gives 0.
     */
    override fun onChildDraw(
        canvas: Canvas?,
        holder: RecyclerView.ViewHolder?,
        dx: Float,
        dy: Float,
        isCurrentlyActive: Boolean
    ) {
        var holder = holder
        holder = holder as BaseViewHolder?
        val editFrame = holder!!.getView<View>(R.id.edit_frame)
        editFrameWidth = editFrame.width
        val cardFrame = holder.getView<View>(R.id.card_frame)
        Logger.debug("item swipe", "dx=$dx active= $isCurrentlyActive")

        // dx of 0 marks a fresh gesture, so the accumulated position restarts from wherever the
        // card is now.
        if (dx == 0f) {
            hasSlidLeft = false
            startTranslationX = cardFrame.translationX
            needReset = true
            previousDx = 0f
        }

        val ddx = dx - previousDx

        if (isCurrentlyActive) {
            startTranslationX += ddx
            // 卡片只能向左滑，且最多滑出编辑区的宽度
            var translationX = if (startTranslationX >= 0) 0f else startTranslationX
            translationX = if (translationX <= -editFrameWidth) (-editFrameWidth).toFloat() else translationX
            if (startTranslationX < -editFrameWidth && !hasSlidLeft) {
                hasSlidLeft = true
                Logger.debug("jdoe remindListAdapter", "SlideLeft happen")
            }
            cardFrame.translationX = translationX

        } else {
            if (needReset) {
                needReset = false
                startViewTranslationX = cardFrame.translationX
                lastDx = dx
            }

            // A partly open card shrinks toward 0 along with dx; a fully open one stays put and is
            // remembered as the open row.
            if (Math.abs(cardFrame.translationX) < editFrameWidth) {
                // Guards the division; lastDx is 0 when the first inactive frame already had dx 0.
                if (lastDx != 0f) {
                    cardFrame.translationX = startViewTranslationX * dx / lastDx
                }
            } else {
                swipedHolder = holder
            }
            Logger.debug(
                "item swipe",
                StringBuilder("tranx=").append(cardFrame.translationX)
                    .toString()
            )
        }

        previousDx = dx
    }

    /**
     * Sets both the click flag and the holder's enabled state, so closeSwipedItem and
     * onSwipeReleased keep the two in step.
     */
    internal fun updateDeleteButton(holder: BaseViewHolder, enable: Boolean) {
        val deleteButtn = holder.getView<View>(R.id.btn_delete)
        deleteButtn.isClickable = enable
        holder.setEnabled(R.id.btn_delete, enable)
    }

    override fun convert(holder: BaseViewHolder, item: ActivityInfo) {
        val activityInfo = item
        var dateString: String

        // A createTime that cannot be parsed leaves the date part of the label empty instead of
        // failing the bind.
        try {
            val date = TimeUtils.SDF_DATE_TIME.parse(activityInfo.createTime)
            dateString = TimeUtils.SDF_DOT_MINUTE.format(date!!)

        } catch (e: Exception) {
            e.printStackTrace()
            dateString = ""
        }
        holder.setText(
            R.id.tv_time_desc,
            ResourceUtils.getFormattedString(R.string.create_date, dateString)
        )

        val tvAuditStatus = holder.getView<View>(R.id.tv_audit_status) as TextView
        holder.setText(R.id.tv_activity_title, activityInfo.name)

        if (activityInfo.cover != null && activityInfo.cover.image != null) {
            val photoInfo = activityInfo.cover.image
            val coverWidth = photoInfo.width
            val coverHeight = photoInfo.height

            // Covers wider than tall get the same size pair as rows with no cover; any other cover
            // gets the pair swapped.
            if (coverWidth > coverHeight) {
                CommonUtils.setViewSize(
                    holder.getView<View>(
                        R.id.iv_cover
                    ) as ImageView,
                    ResourceUtils.dpToPxInt(80f),
                    ResourceUtils.dpToPxInt(106f)
                )
            } else {
                CommonUtils.setViewSize(
                    holder.getView<View>(
                        R.id.iv_cover
                    ) as ImageView,
                    ResourceUtils.dpToPxInt(106f),
                    ResourceUtils.dpToPxInt(80f)
                )
            }
        } else {
            CommonUtils.setViewSize(
                holder.getView<View>(
                    R.id.iv_cover
                ) as ImageView,
                ResourceUtils.dpToPxInt(80f),
                ResourceUtils.dpToPxInt(106f)
            )
        }
        // A missing cover passes a null URL, and the gray placeholder fills the view.
        Glide.with(mContext).load(activityInfo.cover?.image?.url).placeholder(R.color.gray).into(
            holder.getView<View>(R.id.iv_cover) as ImageView
        )

        // AGREE passes the opposite visibility flags for action_group and tv_activity_desc to WAIT
        // and REJECT and is the only status that fills the read, comment and like counts; any
        // other status changes none of these views.
        if (activityInfo.auditStatus == "AGREE") {
            tvAuditStatus.setTextColor(ResourceUtils.getColor2(R.color.color_FBAC1F))
            tvAuditStatus.text = ResourceUtils.getString(R.string.has_published)
            holder.setGone(R.id.action_group, true)
            holder.setGone(R.id.tv_activity_desc, false)
            holder.setGone(R.id.action_group, true)
            holder.setText(R.id.tv_readNum, activityInfo.readNum.toString())
            holder.setText(R.id.tv_commentNum, activityInfo.commentNum.toString())
            holder.setText(R.id.tv_likeNum, activityInfo.likeNum.toString())
        } else if (activityInfo.auditStatus == "WAIT") {
            tvAuditStatus.setTextColor(ResourceUtils.getColor2(R.color.color_666666))
            tvAuditStatus.text = ResourceUtils.getString(R.string.have_to_check)
            holder.setGone(R.id.action_group, false)
            holder.setGone(R.id.tv_activity_desc, true)
            holder.setText(R.id.tv_activity_desc, ResourceUtils.getString(R.string.check_description))
            holder.setGone(R.id.action_group, false)
        } else if (activityInfo.auditStatus == "REJECT") {
            tvAuditStatus.setTextColor(ResourceUtils.getColor2(R.color.color_FF4555))
            tvAuditStatus.text = ResourceUtils.getString(R.string.not_pass)
            holder.setGone(R.id.action_group, false)
            holder.setGone(R.id.tv_activity_desc, true)
            // A rejected item shows its audit result, or an empty text when there is none.
            holder.setText(R.id.tv_activity_desc, AppUtils2.replaceIfEmpty(activityInfo.auditResult, ""))
            holder.setGone(R.id.action_group, false)
        }

        // Delete clicks are routed to the fragment's onItemChildClick.
        holder.addOnClickListener(R.id.btn_delete)
    }

    /**
     * Does nothing when no row is open; otherwise disables the delete button first, then animates
     * the card back to 0 over 200 ms.
     */
    internal fun closeSwipedItem() {
        if (swipedHolder == null)
            return

        updateDeleteButton(swipedHolder!!, false)
        val cardFrame = swipedHolder!!.getView<View>(R.id.card_frame)

        val animator =
            ObjectAnimator.ofFloat(
                cardFrame, "translationX", cardFrame.translationX,
                0f
            )
        animator.duration = 200
        // Starting this animator cancels any running animator on the same card property, so quick
        // repeated closes do not compete.
        animator.setAutoCancel(true)
        animator.start()
        swipedHolder = null

    }
}
