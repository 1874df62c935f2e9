/*
 * Binds FollowRelation rows into the shared follow item layout for two list modes. followType 0
 * lists what the user follows; any other value lists followers. In the following mode,
 * attentionType 0 reads a user from toUser and any other value reads a channel from followedInfo.
 * contentType only chooses the placeholder image. Each bind registers fb_follow as a child click,
 * so follow taps reach the adapter's child-click listener rather than being handled here.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton

import app.user.bean.FollowRelation
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.BaseViewHolder2
import com.bumptech.glide.Glide

/**
 * followType and contentType are fixed for the adapter's lifetime, so every row in one list uses
 * the same branch and the same placeholder rule.
 */
class FollowAdapter(data: List<FollowRelation>, val followType: Int, val contentType: Int) :
    BaseQuickAdapter<FollowRelation, BaseViewHolder2>(data) {
    init {
        mLayoutResId = R.layout.all_future_item_follow
        mData = data
    }

    override fun convert(helper: BaseViewHolder2?, item: FollowRelation) {
        // This is registered before any null check, so fb_follow stays clickable even on rows
        // whose target data is missing.
        helper?.addOnClickListener(R.id.fb_follow)
        if (followType == 0) {//关注
            if (item.attentionType == 0) {//关注用户
                val data = item.toUser
                if (data != null) {
                    // Only user avatars in the following list are circle-cropped; channel covers
                    // and follower avatars below are loaded uncropped.
                    Glide.with(mContext)
                        .load(data.avatar)
                        .circleCrop()
                        .placeholder(
                            if (contentType == 0) {
                                R.drawable.all_future_default_avatar
                            } else {
                                R.drawable.future_general_avatar_channel
                            }
                        )
                        .into(helper?.getView<ImageView>(R.id.iv_pic)!!)
                    helper?.setText(R.id.tv_name, data.userName)
                    helper?.setText(R.id.tv_summary, data.summary)
                    // The row content is shown only when a target user exists; with a null toUser
                    // the else branch calls setGone with false instead.
                    helper?.setGone(R.id.follow, true)
                    // The certification badge appears only for official users. An officialType of
                    // "ORGANIZATION" gets the blue icon, and any other official type gets the
                    // orange one.
                    if (data.isOfficial) {
                        helper?.setGone(R.id.icon_certification, true)
                        if (data.officialType == "ORGANIZATION") {
                            helper?.setImageResource(
                                R.id.icon_certification,
                                R.drawable.future_not_my_v_blue
                            )
                        } else {
                            helper?.setImageResource(
                                R.id.icon_certification,
                                R.drawable.future_not_my_v_orange
                            )
                        }
                    } else {
                        helper?.setGone(R.id.icon_certification, false)
                    }
                } else {
                    helper?.setGone(R.id.follow, false)
                }
            } else {//关注频道
                val data = item.followedInfo
                if (data != null) {
                    Glide.with(mContext)
                        .load(data.cover?.url)
                        .placeholder(
                            if (contentType == 0) {
                                R.drawable.all_future_default_avatar
                            } else {
                                R.drawable.future_general_avatar_channel
                            }
                        )
                        .into(helper?.getView<ImageView>(R.id.iv_pic)!!)
                    // TextUtils.isEmpty treats both null and "" as empty, so an empty name falls
                    // back to shortName and an empty intro falls back to extraRemark.
                    if (!TextUtils.isEmpty(data.name)) {
                        helper?.setText(R.id.tv_name, data.name)
                    } else {
                        helper?.setText(R.id.tv_name, data.shortName)
                    }
                    if (!TextUtils.isEmpty(data.intro)) {
                        helper?.setText(R.id.tv_summary, data.intro)
                    } else {
                        helper?.setText(R.id.tv_summary, data.extraRemark)
                    }
                    helper?.setGone(R.id.follow, true)
                } else {
                    helper?.setGone(R.id.follow, false)
                }
            }
            // This runs for both user and channel rows, including rows whose data was null, so the
            // button always reflects isHasFollowed.
            val isFollow = item.isHasFollowed
            helper?.getView<FollowButton>(R.id.fb_follow)?.setFollow(isFollow)
        } else {//粉丝
            // In follower mode the avatar is read from fromUser, and follow state is set only when
            // that user exists.
            val data = item.fromUser
            if (data != null) {
                Glide.with(mContext)
                    .load(data.avatar)
                    .placeholder(R.drawable.all_future_default_avatar)
                    .into(helper?.getView<ImageView>(R.id.iv_pic)!!)
                helper?.setText(R.id.tv_name, data.userName)
                helper?.setText(R.id.tv_summary, data.summary)
                helper?.getView<FollowButton>(R.id.fb_follow)?.setFollow(item.isHasFollowed)
                helper?.setGone(R.id.follow, true)
            } else {
                helper?.setGone(R.id.follow, false)
            }
        }
    }
}
