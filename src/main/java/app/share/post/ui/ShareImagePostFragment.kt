/*
 * Fills a share card for an image or video post. It sizes the cover image by its orientation,
 * loads the first cover, and shows the title, the time and, when known, a location.
 */
package app.share.post.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.allfuture.common.paging.CoverInfo
import app.util6.CommonUtils
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R

class ShareImagePostFragment : ShareBaseFragment() {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_post_activity_1p
    }

    override fun setupContent() {
        val item = activityInfo!!
        val cover = item.coverMedias[0] as CoverInfo
        // For a video cover the dimensions come from the video metadata, otherwise from the image.
        val image = if(cover.isVideo)  cover.video else cover.image
        val layoutParams = requireView().findViewById<RoundImageView>(R.id.iv_image)!!.layoutParams as ConstraintLayout.LayoutParams
        // Only strictly wider covers get the landscape ratio; a square cover, e.g. 500×500, falls
        // to the portrait 350:467 box.
        if( image.width > image.height) layoutParams.dimensionRatio = "350:263" else  layoutParams.dimensionRatio = "350:467"
        requireView().findViewById<RoundImageView>(R.id.iv_image)!!.layoutParams = layoutParams
        CommonUtils.getRequestManager(requireContext())
            .loadDrawableFromPath((item.coverMedias[0] as CoverInfo).imageUrl)
            .placeholder(R.color.color_F7F7F7)
            .into(requireView().findViewById<RoundImageView>(R.id.iv_image)!!)


        requireView().findViewById<TextView>(R.id.tv_title)!!.text = item.title
        requireView().findViewById<TextView>(R.id.tv_time)!!.text = "时间：${item.formatedTimeDesc}"
        if(item.address == null && item.site == null) {
            requireView().findViewById<TextView>(R.id.tv_address)!!.visibility = View.GONE
        } else {
            // A site takes precedence over the plain address; within the site its name is
            // preferred, with its address as fallback.
            val address = if(item.site != null) {
                item.site.name ?: item.site.address
            } else item.address
            requireView().findViewById<TextView>(R.id.tv_address)!!.text = "地点：${address}"
        }

    }
}
