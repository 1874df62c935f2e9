/*
 * Fills a share card for a text post. Title and subtitle come from customText. Host and guest
 * avatars and names come from the first two entries of customData. Time and location are shown as
 * in the image card.
 */
package app.share.post.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util6.CommonUtils
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R
import app.allfuture.common.paging.ContentGroup as ChannelDataItem

class ShareTextPostFragment : ShareBaseFragment() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_post_activity_2p
    }

    override fun setupContent() {
        val item = activityInfo!!
        // With one entry only the title is set; with fewer than two, the subtitle keeps its layout
        // visibility and text.
        item.customText.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_title)!!.text = it[0]
            }
            if (it.size >= 2) {
                if (TextUtils.isEmpty(it[1])) {
                    requireView().findViewById<TextView>(R.id.tv_subtitle)!!.visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_subtitle)!!.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_subtitle)!!.text = it[1]
                }
            }
        }

        item.customData.let {
            // With fewer than two entries, both people and the middle icon are hidden; any entries
            // after the second are ignored.
            if (it.size >= 2) {
                (it[0] as ChannelDataItem).itemContentList.getOrNull(0)?.let { host ->
                    CommonUtils.getRequestManager(this)
                        .loadDrawableFromPath(host.cover.url)
                        .placeholder(R.color.color_F7F7F7)
                        .into(requireView().findViewById<RoundImageView>(R.id.host_img)!!)
                    requireView().findViewById<TextView>(R.id.host_name)!!.text = host.itemTitle
                }

                (it[1] as ChannelDataItem).itemContentList.getOrNull(0)?.let { guest ->
                    CommonUtils.getRequestManager(this)
                        .loadDrawableFromPath(guest.cover.url)
                        .placeholder(R.color.color_F7F7F7)
                        .into(requireView().findViewById<RoundImageView>(R.id.guest_img)!!)
                    requireView().findViewById<TextView>(R.id.guest_name)!!.text = guest.itemTitle
                }
            } else {
                requireView().findViewById<RoundImageView>(R.id.host_img)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.host_name)!!.visibility = View.GONE
                requireView().findViewById<RoundImageView>(R.id.guest_img)!!.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.guest_name)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tv_mid)!!.visibility = View.GONE
            }
        }

        requireView().findViewById<TextView>(R.id.tv_time)!!.text = "时间：${item.formatedTimeDesc}"
        // Same choice as the image card: site name, then site address, then plain address; the row
        // is hidden only when both site and address are null.
        if (item.address == null && item.site == null) {
            requireView().findViewById<TextView>(R.id.tv_address)!!.visibility = View.GONE
        } else {
            val address = if (item.site != null) {
                item.site.name ?: item.site.address
            } else item.address
            requireView().findViewById<TextView>(R.id.tv_address)!!.text = "地点：${address}"
        }
    }
}
