/*
 * Binds channel entries into a grid adapter whose cells show a Glide-loaded icon, a name and a
 * delete button that appears only in edit mode. Deleting is handed to the onItemDelete callback.
 * Drag reordering comes from a custom draggable module that swaps between a long-click listener
 * and a touch-down listener, depending on isDragOnLongPressEnabled.
 */
package app.channel.header.grid

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import app.city.location.CityState
import app.util.ResourceUtils
import app.util6.CommonUtils

class GoldenChannelAdapter(layoutResId: Int, data: MutableList<GoldenPositionBean>) :
    BaseQuickAdapter<GoldenPositionBean, BaseViewHolder>(layoutResId, data), DraggableModule {
    /**
     * Read only inside convert, so a change shows once items are rebound.
     */
    var editMode = false
    /**
     * Icons skip the disk cache and load without a fade.
     */
    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontAnimate()
    var onItemDelete: ((GoldenPositionBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GoldenPositionBean) {
        //Glide图片处理
        val itemWidth: Int = ResourceUtils.getScreenWidth() / 5
        CommonUtils.setViewWidth(holder.itemView, itemWidth);
        // CityState.mainActivity must be set before binding; the !! throws if it is null.
        val activity: FutureSupportActivity = CityState.mainActivity!!
        Glide.with(activity)
            .load(item.iconUrl)
            .apply(requestOptions)
            .placeholder(R.drawable.future_channel_loading)
            .error(R.drawable.future_general_avatar_channel)
            .into(holder.getView<ImageView>(R.id.channel_image_view))

        holder.setText(R.id.channel_text_view, item.name)

        if (editMode) {
            holder.getView<ImageView>(R.id.icon_delete).visibility = View.VISIBLE
        } else {
            // GONE also frees the icon's layout space outside edit mode.
            holder.getView<ImageView>(R.id.icon_delete).visibility = View.GONE
        }

        // Set on every bind, so a recycled holder reports its current item rather than an earlier
        // one.
        holder.getView<ImageView>(R.id.icon_delete).setOnClickListener {
            if (onItemDelete != null) {
                onItemDelete!!.invoke(item)
            }
        }
    }

    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        // The adapter is passed as the base adapter that the drag module is built on.
        return ItemDragHelper(baseQuickAdapter, baseQuickAdapter)
    }

    class ItemDragHelper(adapter: BaseQuickAdapter<*, *>, baseAdapter: BaseQuickAdapter<*, *>) : BaseDraggableModule(baseAdapter) {
        private var isDraggable = true

        // Long press starts the drag when enabled, otherwise a touch-down does
        override var isDragOnLongPressEnabled: Boolean
            get() = isDraggable
            set(value) {
                // Exactly one of the two toggle listeners is kept, so a drag cannot be started
                // twice.
                isDraggable = value
                if (isDraggable) {
                    mOnToggleViewTouchListener = null
                    mOnToggleViewLongClickListener = View.OnLongClickListener { v ->
                        if (isDragEnabled) {
                            // The ViewHolder comes from the tag stored on the toggle view under
                            // BaseQuickAdapter_viewholder_support.
                            itemTouchHelper.startDrag(v.getTag(R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder)
                        }
                        // Returning true consumes the long click.
                        true
                    }
                } else {
                    mOnToggleViewTouchListener = View.OnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            if (!isDraggable && isDragEnabled) {
                                itemTouchHelper.startDrag(v.getTag(R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder)
                                // Consuming ACTION_DOWN starts the drag immediately.
                                return@OnTouchListener true
                            }
                        }
                        // Every other event is left for normal handling.
                        false
                    }
                    mOnToggleViewLongClickListener = null
                }
            }
    }
}
