/*
 * Backs a RecyclerView editor over a linked list of content items: a head row, text rows and media
 * rows, told apart by their type value. Each row's editor carries its position in its tag, and the
 * shared touch and key listeners read that tag to change the current row. On Enter the key
 * listener splits a text row; on delete at the start of a row it merges the row upward or selects
 * a media row, then deletes it after confirmation. Each of these edits changes the list first,
 * then calls setCurrentIndex so the panel reads the right row, then calls refreshEditorState to
 * rebind everything. The selected media row is tracked by lastFocusIndex and focusedHolder
 * together, and cleared by resetFocusedItem. Text and head rows, and both key paths, cast this
 * adapter to PostRichEditorAdapter, so the concrete subclass must be that type.
 */
package app.richeditor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gartanex.future.marble.R
import com.brimemex.future.marble.AHcommon.rich.view.RichEditText
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.RichTextEditorPanel

import app.util6.CommonUtils
import app.richtext.adapter.EditorPanelBridge
import app.rich.callback.ChangeCallback
import app.richedit.holder.ImageRichHolder
import app.richedit.holder.RichTextHolder
import app.richedit.holder.TextEditHolder
import app.richeditor.model.RichContentItem
import app.richeditor.model.RichSpannableString
import app.richeditor.style.ContentStyles
import app.ui.dialog.ConfirmPopupController
import app.util.ResourceUtils

import java.util.LinkedList
import app.richeditor.ui.PostRichEditorAdapter as RichContentAdapter

/**
 * Row 0 is treated as the title or head row: refreshEditorState reads data[0].source, and head
 * editors always get tag 0.
 */
abstract class RichEditorAdapter(
    data: LinkedList<RichContentItem>,
    @JvmField
    val context: Context,
    notifyScrollToFocusPosition: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When set, it is cast to EditorPanelBridge in setCurrentIndex and refreshEditorState, so any
     * other ChangeCallback implementation throws there. Head holders receive its value at
     * creation, so it must be assigned before rows are created.
     */
    @JvmField
    var panelListener: ChangeCallback? = null

    /**
     * Every holder made in onCreateViewHolder gets this list reference, so replacing the field
     * later leaves those holders on the old list; change it in place.
     */
    @JvmField
    var data: LinkedList<RichContentItem>
    /**
     * Position of the row that owns focus. Change it through setCurrentIndex so the panel style
     * follows. With a panelListener set it must stay within 0 until data.size, because
     * setCurrentIndex indexes data with it.
     */
    @JvmField
    var currentIndex = 0
    /**
     * Gets every editor bound by onBindViewHolder. Entries leave only when a row is merged on
     * delete or a media row is deleted, so recycled editors remain in the set.
     */
    @JvmField
    val editors: HashSet<RichEditText>

    /**
     * Called after structural edits (Enter split, delete merge, media selection or deletion) so
     * the list can scroll to the new current row.
     */
    var notifyScrollToFocusPosition: (() -> Unit)?

    /**
     * 当前选中的图片项的索引
     */
    var lastFocusIndex = -1
    /**
     * Holder of the media row drawn as selected. It is kept and cleared together with
     * lastFocusIndex.
     */
    var focusedHolder: ImageRichHolder? =null

    /**
     * 编辑框是否只读
     */
    @JvmField
    var readOnly = false

    init {
        this.data = data
        this.notifyScrollToFocusPosition = notifyScrollToFocusPosition
        editors = HashSet()
    }

    /**
     * onBindViewHolder hands every RICH_CONTENT_IMG position to this method.
     */
    abstract fun bindImageItem(
        holder: ImageRichHolder,
        position: Int,
        item: RichContentItem
    )

    /**
     * Picks the holder from the view type, which is data[position].type. Text rows get the key
     * listener. Media rows get AdvanceFocusAction(0), which clears the selection before advancing.
     * Head rows get AdvanceFocusAction(1), which only advances. Unknown types get an empty plain
     * View with NoOpAction and no bind branch, so they draw nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val holder: RecyclerView.ViewHolder

        // One listener instance is shared by all holders.
        val normalTouchListener = touchListener
        when (viewType) {
            RICH_CONTENT_TXT -> {
                val richView =
                    inflater.inflate(R.layout.editor_list_item_edit, parent, false)
                holder = RichTextHolder(richView, keyListener, data, normalTouchListener)
            }
            RICH_CONTENT_IMG -> {
                val imgRichView =
                    inflater.inflate(R.layout.editor_list_item_img, parent, false)
                holder = ImageRichHolder(imgRichView, data,normalTouchListener,AdvanceFocusAction(0,this))
            }
            RICH_CONTENT_HEAD -> {
                val headRichView =
                    inflater.inflate(R.layout.editor_list_head_item, parent, false)
                holder = TextEditHolder(headRichView, panelListener, data, normalTouchListener,AdvanceFocusAction(1,this))
            }
            else -> {
                val invisibleView = View(context)
                holder = TextEditHolder(invisibleView, panelListener, data, normalTouchListener, NoOpAction)
            }
        }

        return holder
    }

    /**
     * Clears the media selection: it unmarks isSelectedShow on data[lastFocusIndex], removes the
     * border and delete icon, and forgets the holder. It returns early while the selected row is
     * still current. For example, lastFocusIndex 3 with currentIndex 3 keeps row 3 selected, while
     * currentIndex 5 clears it.
     */
    fun resetFocusedItem() {
        if (lastFocusIndex==currentIndex)return
        // lastFocusIndex is -1 when nothing is selected. The holder call below still runs and does
        // nothing for a null holder.
        if (lastFocusIndex>-1){
            data[lastFocusIndex].isSelectedShow = false
        }
        setItemFocused(focusedHolder,false)
        focusedHolder = null
        lastFocusIndex = -1
    }

    /**
     * On finger-up, it makes the row in the view's tag current. For a text editor on a non-media
     * row, it also drops any media selection, focuses the editor and opens the soft keyboard. It
     * returns false so the view's own touch handling still runs.
     */
    val touchListener = object : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Views without a tag are ignored; a tag that is not an Int would still throw
                    // here.
                    val index = v.tag as Int?
                    if (index != null) {
                        setCurrentIndex(index)
                        if (v is RichEditText) {
                            // An editor on a media row is skipped here, so this path leaves the
                            // media selection alone.
                            if (data[currentIndex].type != RICH_CONTENT_IMG) {
                                resetFocusedItem()
                                v.enableFocusAndRequest()
                                CommonUtils.showSoftInput2(v)
                            }
                        }
                    }
                }
            }
            return false
        }
    }
    /**
     * Asks before deleting the media row at position. A mediaType of 1 is named a video in the
     * prompt; any other value is named an image. Only the right button changes data; the left one
     * just closes the popup.
     */
    fun confirmDelete(position:Int,mediaType:Int){
        val popup = ConfirmPopupController()
        val tips = when(mediaType){
            1 -> ResourceUtils.getString(R.string.video)
            else -> ResourceUtils.getString(R.string.image)
        }
        // The string resource is expected to hold one format placeholder, which receives the media
        // name.
        val content = ResourceUtils.getString(R.string.confirm_clear_image).format(tips)
        popup.show(context, content,
            ResourceUtils.getString(R.string.cancel), ResourceUtils.getColor2(R.color.text_3),
            ResourceUtils.getString(R.string.delete), ResourceUtils.getColor2(R.color.themecolor),
            object : ConfirmPopupController.ConfirmCallback {
                override fun onLeft() {
                    popup.dismiss()
                }

                // Removes the media row and steps currentIndex back. If the row that moves into
                // position is an empty text row right after another text row, and more than three
                // rows remain, it is removed too. Example: [head, 'a', img, '', 'b'] at position 2
                // becomes [head, 'a', '', 'b'] and then [head, 'a', 'b'].
                override fun onRight() {
                    // When the selected media holder's inner editor is found, it leaves editors
                    // and the selection is cleared, so resetFocusedItem will not touch the removed
                    // row.
                    val focusView = focusedHolder?.containerView?.findViewById<RichEditText>(id.image_rich_view)
                    if (focusView!=null){
                        editors.remove(focusView)
                        focusedHolder = null
                        lastFocusIndex = -1
                    }
                    popup.dismiss()
                    data.removeAt(position)
                    // On the delete-key path currentIndex already equals position, so this moves
                    // focus to the row before the deleted media.
                    setCurrentIndex(currentIndex - 1)
                    if (position<data.size) {
                        if (data[position].type == RICH_CONTENT_TXT) {
                            if (data[position].source.isEmpty()&&data.size>3){
                               if (position-1>=0&&data[position-1].type== RICH_CONTENT_TXT)
                                    data.removeAt(position)
                            }
                        }
                    }
                    // The full rebind also rewrites every editor tag to its new position.
                    refreshEditorState()
                    notifyScrollToFocusPosition?.invoke()
                }
            })
    }
    /**
     * Attached only to text-row editors. Each view's tag must hold its row position.
     */
    val keyListener = object : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
            // Only key-down events are handled here. Key-up and null events, and any key-down
            // other than ENTER or DEL, reach the final return false, so the EditText still receives
            // them.
            if (event!=null&&event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode != KeyEvent.KEYCODE_BACK){
                    val listener = panelListener
                    if (listener != null) {
                        val panelCallback = (listener as EditorPanelBridge).panel.callback
                        if (panelCallback != null) {
                            panelCallback as RichTextEditorPanel.EditorCallback
                        }
                    }
                }
                // Splits the current text row at the cursor. Text before the cursor stays, text
                // after it moves to a new text row inserted below, and focus moves to that row. It
                // returns true so the EditText does not insert a newline itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    var currentIndex = v.tag as Int
                    val contentAdapter = this@RichEditorAdapter as RichContentAdapter
                    setCurrentIndex(currentIndex)
                    // Row 1 is the first body row under the head; pressing Enter there clears its
                    // placeholder hint.
                    if (currentIndex == 1&&data[currentIndex].type == RICH_CONTENT_TXT)
                        data[currentIndex].hint = RichSpannableString("")
                    val etSource = v as EditText
                    val selectionStart = etSource.selectionStart
                    var currentEditText = data[currentIndex]
                    var etNewContent: RichContentItem
                    // With the cursor at the end, the new row is empty. Otherwise the source is
                    // cut at selectionStart: 'hello' with the cursor at 2 keeps 'he' and moves
                    // 'llo'.
                    if ( selectionStart== etSource.text.length) {
                        etNewContent = RichContentItem(RICH_CONTENT_TXT,
                            "",
                            "")
                    } else {
                        //截取新的内容用于下一行
                        val newText = currentEditText.source.substring(selectionStart,
                            currentEditText.source.length)
                        val oldText =
                            currentEditText.source.substring(0, selectionStart)
                        etNewContent = RichContentItem(RICH_CONTENT_TXT, newText, "")
                        //这里处理tag
                        if (currentEditText.postTags.size>0){
                            val iterator = currentEditText.postTags.iterator()
                            while (iterator.hasNext()){
                                val curr = iterator.next()
                                if (selectionStart<=curr.paramOffset) {
                                    curr.paramOffset = curr.paramOffset-selectionStart
                                    etNewContent.postTags.add(curr)
                                    iterator.remove()
                                }
                            }
                        }
                        currentEditText.source = oldText
                    }

                        // On an empty numbered row, the row is removed, the rows after it are
                        // renumbered from 1, and the new row keeps its default style. Because the
                        // split runs first, Enter at offset 0 of a non-empty item also lands here.
                        // Otherwise the new row continues the list: after item 2 it becomes 3, and
                        // the following rows are renumbered from 4.
                        if ("OL" == currentEditText.style){
                            if (currentEditText.source.isNullOrEmpty()){
                                data.removeAt(this@RichEditorAdapter.currentIndex)
                                contentAdapter.renumberOrderedItems(1, this@RichEditorAdapter.currentIndex)
                                setCurrentIndex(this@RichEditorAdapter.currentIndex-1)
                            } else {
                                etNewContent.style =currentEditText.style
                                etNewContent.orderIndex=currentEditText.orderIndex+1
                                contentAdapter.renumberOrderedItems(etNewContent.orderIndex+1,this@RichEditorAdapter.currentIndex+1)
                            }
                        }
                        // Works like the numbered case without numbers. An empty bullet row is
                        // removed and the new row keeps its default style; otherwise the new row
                        // is a bullet too.
                        if ("UL" == currentEditText.style){
                            if (currentEditText.source.isNullOrEmpty()){
                                data.removeAt(this@RichEditorAdapter.currentIndex)
                                setCurrentIndex(this@RichEditorAdapter.currentIndex-1)
                            } else {
                                etNewContent.style =currentEditText.style
                            }
                        }

                    // The empty-list branches moved the field back one, so the new row then lands
                    // where the removed row was.
                    data.add(this@RichEditorAdapter.currentIndex + 1, etNewContent)
                    //光标设置到尾部 默认
                    currentEditText.curIndex = currentEditText.source.length

                    setCurrentIndex(this@RichEditorAdapter.currentIndex + 1)
                    refreshEditorState()
                    notifyScrollToFocusPosition?.invoke()
                    return true
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    val currentIndex = v.tag as Int
                    val contentAdapter = this@RichEditorAdapter as RichContentAdapter
                    val etSource = v as EditText
                    if (etSource.selectionStart == 0 && etSource.selectionStart == etSource.selectionEnd) {
                        // 合并到上一条数据里, 移动数据，更新 UI
                        if (currentIndex >= 1 && currentIndex < data.size) {
                            val preRichItem = data[currentIndex - 1]
                            // When the row above is text, the current row's text is appended to it
                            // and the current row is removed. Tag offsets shift first by the
                            // previous row's old length: with 'abc' above, a tag at 2 moves to 5.
                            // Focus then goes to the row above.
                            if (preRichItem.type == RICH_CONTENT_TXT) {
                                var currentItem = data[currentIndex]
                                if (currentItem.postTags.size>0){
                                    for (item in currentItem.postTags){
                                        item.paramOffset = item.paramOffset+preRichItem.source.length
                                    }
                                    preRichItem.postTags.addAll(currentItem.postTags)
                                }
                                preRichItem.append(currentItem.source)
                                data.removeAt(currentIndex)
                                editors.remove(etSource)
                                setCurrentIndex(this@RichEditorAdapter.currentIndex - 1)
                                // If the merged-into row is a numbered item, the following rows
                                // are renumbered to continue from its number.
                                if ("OL" == preRichItem.style){
                                    contentAdapter.renumberOrderedItems(data[this@RichEditorAdapter.currentIndex].orderIndex+1, this@RichEditorAdapter.currentIndex + 1)
                                }
                                refreshEditorState()
                                notifyScrollToFocusPosition?.invoke()

                            } else if (preRichItem.type == RICH_CONTENT_IMG) {
                                setCurrentIndex(currentIndex - 1);
                                if (preRichItem.isSelectedShow){
                                    confirmDelete(currentIndex-1,preRichItem.mediaType)
                                }else {
                                    preRichItem.isSelectedShow = true
                                    notifyItemChanged(this@RichEditorAdapter.currentIndex)
                                    notifyScrollToFocusPosition?.invoke()
                                }
                            }else if (preRichItem.type == RICH_CONTENT_HEAD){
                                data[currentIndex].style = "CONTENT"
                                // Setting the index again sends the changed style to the panel.
                                setCurrentIndex(this@RichEditorAdapter.currentIndex)
                                notifyItemChanged(this@RichEditorAdapter.currentIndex)
                            }
                        }
                    }
                    return false
                }
            }
            return false
        }
    }

    /**
     * Draws or clears a media row's selected look. Focusing records the holder and currentIndex as
     * the selection, hides the inner editor when the source is empty, shows the delete icon and
     * adds a 5px stroke with 4dp corners. Passing true requires a non-null holder whose layout has
     * ft_rich_img. Unfocusing hides the icon and border, and hides the inner editor again for
     * in-range rows with an empty source.
     */
    fun setItemFocused(holder: ImageRichHolder?,focused: Boolean){
        if (focused) {
            focusedHolder = holder
            // The selection is tied to currentIndex, so callers set the index first;
            // resetFocusedItem later compares against it.
            lastFocusIndex = currentIndex
            if (data[lastFocusIndex]!=null&&(data[lastFocusIndex].source==null||
                    data[lastFocusIndex].source.isEmpty())){
                if (holder!=null){
                    val editText =
                        holder.containerView.findViewById<RichEditText>(id.image_rich_view)
                        editText?.visibility = View.GONE
                }
            }

            if (holder!=null){
                val ivDel = holder.containerView.findViewById<ImageView>(id.iv_del)
                ivDel?.visibility = View.VISIBLE
            }

            val borderDrawable = GradientDrawable()
            borderDrawable.setStroke(5, Color.parseColor("#FF7963"))
            borderDrawable.cornerRadius = ResourceUtils.dpToPxFloat(4f)
            holder?.containerView?.findViewById<FrameLayout>(id.ft_rich_img)!!.background = borderDrawable
        } else {
            if (holder!=null){
                val ivDel = holder.containerView.findViewById<ImageView>(id.iv_del)
                ivDel?.visibility = View.GONE
                val borderDrawable = holder.containerView.findViewById<FrameLayout>(id.ft_rich_img)
                borderDrawable?.background = null
                // layoutPosition can be -1 or beyond data for a detached holder, hence the range
                // check before reading data.
                if (holder.layoutPosition>-1&&holder.layoutPosition<data.size){
                    if (data[holder.layoutPosition].source.isNullOrEmpty()){
                        val editText = holder.containerView.findViewById<RichEditText>(id.image_rich_view)
                        editText?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The item's type doubles as the view type, so holder creation and binding branch on the same
     * constants.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val richItem: RichContentItem?
        when (data[position].type) {
            RICH_CONTENT_TXT -> {
                holder as RichTextHolder
                // 每个索引对应于Edittext 的 Tag
                richItem = data[position]
                val contentAdapter = this as RichContentAdapter

                editors.add(holder.containerView.findViewById(id.rich_view))
                holder.containerView.findViewById<RichEditText>(id.rich_view).isEnabled = !readOnly
                if (currentIndex == position) {
                    holder.containerView.findViewById<RichEditText>(id.rich_view).enableFocusAndRequest()
                } else {
                    holder.containerView.findViewById<RichEditText>(id.rich_view).clearFocus()
                }
                // Set on every bind, so recycled editors report their current position to the
                // listeners.
                holder.containerView.findViewById<RichEditText>(id.rich_view).tag = position
                holder.containerView.findViewById<RichEditText>(id.rich_view).hint = richItem.hint
                holder.textAdapter.setCurrentIndex(position)

                val etSource = holder.containerView.findViewById<RichEditText>(id.rich_view)
                val quoteView = holder.containerView.findViewById<ImageView>(id.im_h1_icon)
                quoteView.visibility = if (richItem.style == "H1") View.VISIBLE else View.GONE

                val quoteViewStart = holder.containerView.findViewById<View>(id.view_quote)
                quoteViewStart.visibility = if (richItem.style == "REFER") View.VISIBLE else View.GONE

                val tvOrderList = holder.containerView.findViewById<TextView>(id.tv_order_list)
                tvOrderList.visibility = if (richItem.style == "OL") View.VISIBLE else View.GONE

                val imUnOrderListIcon = holder.containerView.findViewById<ImageView>(id.im_unOrder_list_icon)
                imUnOrderListIcon.visibility = if (richItem.style == "UL") View.VISIBLE else View.GONE

                when(richItem.style){
                    "OL" ->{
                        // orderIndex is shown as it is, so 3 becomes '3.'; renumberOrderedItems
                        // keeps the numbers in order.
                        tvOrderList.text ="${richItem.orderIndex}."
                    }
                }

                etSource.postTags = richItem.postTags
                if ("H1" == richItem.style) {
                    val source = SpannableString(richItem.source)
                    contentAdapter.applyPostTags(richItem,source)
                    // Indents only the first line by 20dp; later lines get no margin.
                    val span = LeadingMarginSpan.Standard(ResourceUtils.dpToPxFloat(20f).toInt(), 0)
                    source.setSpan(span, 0, source.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    etSource.hint = ""
                    etSource.setRichEditText(source)
                } else {
                    val source = SpannableString(richItem.source)
                    contentAdapter.applyPostTags(richItem,source)
                    etSource.setRichEditText(source)
                }
                //光标锁定
                try {
                    // Throws when curIndex exceeds the rebuilt text length; the error is logged
                    // and binding continues.
                    etSource.setSelection(richItem.curIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val contentStyle = ContentStyles.styleMap[richItem.style]
                if (contentStyle != null) {
                    holder.containerView.findViewById<RichEditText>(id.rich_view).textSize = contentStyle.textSize
                    holder.containerView.findViewById<RichEditText>(id.rich_view).setTextColor(ResourceUtils.getColor2(contentStyle.textColor))
                    holder.containerView.findViewById<RichEditText>(id.rich_view).setTypeface(Typeface.DEFAULT, contentStyle.textTypeface)
                } else {
                    holder.containerView.findViewById<RichEditText>(id.rich_view).textSize = 16f
                    holder.containerView.findViewById<RichEditText>(id.rich_view).setTextColor(ResourceUtils.getColor2(R.color.color_1E1E1E))
                    holder.containerView.findViewById<RichEditText>(id.rich_view).setTypeface(Typeface.DEFAULT, 0)
                }

                holder.containerView.findViewById<RichEditText>(id.rich_view).setOnClickListener(ActionClickListener(contentAdapter))

            }
            RICH_CONTENT_IMG -> {
                holder as ImageRichHolder
                richItem = data[position]
                bindImageItem(holder,position,richItem)
            }
            RICH_CONTENT_HEAD -> {
                holder as TextEditHolder
                richItem = data[position]
                val contentAdapter = this as RichContentAdapter
                // A hidden head is still bound, and its editor is still registered.
                if (contentAdapter.hideHead){
                    holder.itemView.visibility = View.GONE
                }
                editors.add(holder.containerView.findViewById(id.rich_view))
                holder.containerView.findViewById<RichEditText>(id.rich_view).isEnabled = !readOnly
                holder.containerView.findViewById<RichEditText>(id.rich_view).tag = 0
                holder.containerView.findViewById<RichEditText>(id.rich_view).setText(richItem.source)
                holder.textAdapter.setCurrentIndex(0)
                if (currentIndex > 0) {
                    holder.containerView.findViewById<RichEditText>(id.rich_view).clearFocus()
                } else {
                    if (!readOnly)
                        holder.containerView.findViewById<RichEditText>(id.rich_view).enableFocusAndRequest()
                }
            }
        }

    }

    /**
     * Restores the body placeholder when only the head and one text row remain. Then, with a
     * panelListener set, it reports whether row 0 has text, so data must not be empty. Finally it
     * rebinds every row.
     */
    open fun refreshEditorState() {
        val contentCount = data.size
        if (contentCount == 2&&data[1].type == RICH_CONTENT_TXT) data[1].hint = RichSpannableString(ResourceUtils.getString(
            R.string.posting_content_text))
        if (panelListener != null) {
            val titleSource = data[0].source
            (panelListener as EditorPanelBridge).onTitleChanged(titleSource.isNotEmpty())
        }
        notifyDataSetChanged()
    }

    /**
     * Stores the index. With a panelListener set, it also sends that row's position, type and
     * style to the panel, so the index must point at an existing row. It neither rebinds nor moves
     * focus; callers follow up with refreshEditorState or notifyItemChanged.
     */
    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
        panelListener?.let {
            var item = data[currentIndex]
            var style: String = item.style
            (it as EditorPanelBridge).applyStyle(currentIndex,data[currentIndex].type,style)
        }
    }

    /** The current row (MyEditorRecyclerView's name for currentIndex). */
    val index: Int
        get() = currentIndex

    /** The text editors bound so far. */
    val editorViewHolderList: Set<RichEditText>
        get() = editors

    fun getIsReadOnly(): Boolean = readOnly

    /** Numbers ordered-list rows from [from] on, starting at [start]; returns the end of the run. */
    open fun renumberOrderedItems(start: Int, from: Int): Int = from

    /**
     * These values are stored in RichContentItem.type and also serve as view types; the head's -1
     * stays apart from 0 and 1.
     */
    companion object {

        /**
         * 富文本类型
         */
        const val RICH_CONTENT_TXT: Int = 0
        const val RICH_CONTENT_IMG: Int = 1
        const val RICH_CONTENT_HEAD: Int = -1
    }
}
