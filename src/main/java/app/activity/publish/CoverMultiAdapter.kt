/*
 * Shows cover choices as a flat list that holds header rows (type 1000) and image rows (type
 * 1001). Each header owns its image rows as subItems. expand splices those rows into the data
 * right after the header, and collapse removes the same number of rows. The list therefore stays
 * aligned only if a header's subItems do not change between the two calls. Callers pass adapter
 * positions, which are shifted by headerLayoutCount to index data. Each image row sizes its view
 * from the image's shape and loads the picture from its url.
 */
package app.activity.publish

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.adapter.BaseViewHolder2
import app.common.adapter.ListItem
import app.common.adapter.MultiItemListAdapter
import app.allfuture.comment.model.HeaderItem
import app.allfuture.common.paging.ImageInfo
import app.allfuture.comment.model.ImageItem
import app.util6.CommonUtils
import com.gartanex.future.marble.R

class CoverMultiAdapter(data: List<ListItem>) : MultiItemListAdapter<ListItem, BaseViewHolder2>(data)
{
    //事件回调
    @JvmField var onItemClick: ((coverImage : ImageInfo)->Unit)? = null
    init
    {
        mData = data

        // These type ids are the same numbers convert switches on, so a new row kind needs both an
        // entry here and a branch there.
        addItemType(1000, R.layout.all_future_item_cover_header)
        addItemType(1001, R.layout.all_future_item_cover)
    }
    override fun convert(holder: BaseViewHolder2?, o: ListItem?)
    {
        val item = o as ListItem?
        if (item != null)
        {
            holder!!
            when(item.itemType)
            {
                1000->
                {
                    val headerItem = item as HeaderItem
                    holder.setText(R.id.header_title, headerItem.title)
                    holder.setImageResource(R.id.header_arrow, if(headerItem.isExpanded) R.drawable.future_general_up_gray else R.drawable.future_general_down_gray)
                    holder.itemView.setOnClickListener(ExpandToggleClickListener(headerItem, holder, this, holder, item))
                }
                1001->
                {
                    val imageItem = item as ImageItem
                    val image : ImageView = holder.getView(R.id.cover)
                    val params = image.layoutParams as ConstraintLayout.LayoutParams
                    // Only a strictly landscape image gets 4:3: 800x600 gives "h,4:3", while
                    // 600x800 and a square 600x600 both give "h,3:4". The "h," prefix makes
                    // ConstraintLayout derive the height from the width.
                    if(imageItem.image!!.width > imageItem.image!!.height)
                        params.dimensionRatio = "h,4:3"
                    else
                        params.dimensionRatio = "h,3:4"
                    // Assigning the params back makes the view lay itself out again with the new
                    // ratio.
                    image.layoutParams = params
                    // A row whose image is null throws at the forced unwraps above and here.
                    CommonUtils.getRequestManager(mContext).loadDrawableFromPath(imageItem.image!!.url).into(holder.getView<ImageView>(R.id.cover))
                    //注册事件监听（需在业务中进行监听）
                    holder.itemView.setOnClickListener(ImageClickListener(this, holder, item))
                }
            }
        }
    }

    /** Shows the covers of the header at this adapter position (header views counted) below it. */
    fun expand(position: Int) {
        // The adapter position minus the header views gives the data index: with one header view,
        // position 3 maps to data[2].
        val index = position - headerLayoutCount
        val header = data.getOrNull(index) as? HeaderItem ?: return
        // The guard stops a second expand from inserting the same sub rows twice.
        if (header.expanded) return
        header.expanded = true
        data.addAll(index + 1, header.subItems)
        // Notifies from position + 1 in adapter coordinates, matching the insert at index + 1 in
        // data.
        notifyItemRangeInserted(position + 1, header.subItems.size)
    }

    /** Hides the covers of the header at this adapter position. */
    fun collapse(position: Int) {
        val index = position - headerLayoutCount
        val header = data.getOrNull(index) as? HeaderItem ?: return
        if (!header.expanded) return
        header.expanded = false
        // Removes exactly subItems.size rows after the header. This assumes they are the rows that
        // expand inserted.
        data.subList(index + 1, index + 1 + header.subItems.size).clear()
        notifyItemRangeRemoved(position + 1, header.subItems.size)
    }

    /** Shows the covers of every header. */
    fun expandAll() {
        // Walks backwards so inserting after one header never shifts a header not yet visited. For
        // [H0, H1], H1 expands first, and H0 stays at index 0.
        for (index in data.size - 1 downTo 0) {
            // headerLayoutCount is added back because expand subtracts it again.
            if (data[index] is HeaderItem) expand(index + headerLayoutCount)
        }
    }
}
