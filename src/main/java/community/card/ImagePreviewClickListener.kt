/*
 * Opens a full-screen image browser when a grid image is tapped. The click handler turns the
 * owner's image list into media items that carry only the URL. It then starts the browser at the
 * tapped position, with the tapped cell's round image view as the source of the enter and exit
 * transitions.
 */
package community.card

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browse.image.BrowseImageBuilder
import app.media.model.MediaItem
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.gartanex.future.marble.R

class ImagePreviewClickListener (
        private val owner : ImageGridAdapter, private val position : Int,
        private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val imageList = owner.multiImageView.images
        var mediaInfoList: List<MediaItem>? = null
        // When the grid has no image list, null is passed on to setImageInfos.
        if (imageList != null) {
            mediaInfoList = imageList.map { imageInfo ->
                MediaItem().apply {
                    ldUrl = imageInfo.url
                }
            }
        }
        // The cast requires the grid's context to be an Activity; any other context throws a
        // ClassCastException.
        with(BrowseImageBuilder(owner.multiImageView.context as Activity)) {
            needTransformIn = true
            needTransformOut = true
            setImageInfos(mediaInfoList)
            setFirstPosition(position)
            setSourceView(holder.itemView.findViewById<RoundImageView>(R.id.iv_image))
            start()
        }
    }
}
