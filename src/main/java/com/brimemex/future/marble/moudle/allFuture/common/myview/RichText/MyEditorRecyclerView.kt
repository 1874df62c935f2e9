/*
 * Shows a rich-text post as a vertical list of RichContentItem entries, kept in one LinkedList
 * that the adapter built in initAttributes reads directly, so edits to data here are seen by the
 * adapter. Both constructors read attributes, create the layout manager and adapter, then hook up
 * keyboard tracking. The adapter's callback and setTextStyle both end in focusLastEditor, which
 * reopens the keyboard on the current text item once it is laid out. Touch handling uses
 * keyboardShown to hide the keyboard on drags and to focus the last editor on taps below the
 * content.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.RichText

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.ResourceUtils
import app.util.keyboard.KeyboardWatcher
import app.richtext.adapter.EditorMediaAdapter
import app.richeditor.ui.RichEditorAdapter as RichEditorAdapter2
import app.rich.callback.ChangeCallback
import app.richeditor.model.RichContentItem
import com.brimemex.future.marble.AHcommon.rich.view.RichEditText
import com.gartanex.future.marble.R
import app.util6.CommonUtils
import java.util.LinkedList
import kotlin.math.abs

class MyEditorRecyclerView : RecyclerView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Shared with the adapter by reference, so setData refills it in place. Type 0 items are the
     * ones edited as text, with a source and a list style.
     */
    val data = LinkedList<RichContentItem>()

    /**
     * Assigned in initAttributes, which both constructors call, so it is set before any public
     * method can run.
     */
    lateinit var mAdapter: RichEditorAdapter2
    private val context: Context
    //是否为预览状态
    private var preview: Boolean = false
    /**
     * Starts true and is updated by the keyboard watcher; onTouchEvent also clears it so the drag
     * hide runs once per shown keyboard.
     */
    var keyboardShown = true

    /**
     * Y of the last ACTION_DOWN, the origin for the 200-pixel drag test.
     */
    var initY: Float = 0f

    /**
     * 是否是只读状态

     */
    fun getIsNotEditor(): Boolean {
        return mAdapter.getIsReadOnly();
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initAttributes(attrs)
        initKeyboardListener()
    }

    /**
     * Passes null attributes to both super and initAttributes, so no styled attributes are read
     * and only the placeholder, layout manager and adapter setup apply.
     */
    constructor(context: Context, attrs: AttributeSet?, hideHead: Boolean) : super(context, null) {
        this.context = context
        this.preview = preview
        initAttributes(null)
        initKeyboardListener()
    }

    fun setPreview(preview: Boolean) {
        this.preview = preview
    }

    /**
     * 初始化键盘监听
     */
    private fun initKeyboardListener() {
        viewTreeObserver.addOnGlobalLayoutListener(this)
        val keyboardListener = object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardChanged(keyboardShown: Boolean, keyboardHeight: Int) {
                this@MyEditorRecyclerView.keyboardShown = keyboardShown
            }

        }
        val keyWatcher = KeyboardWatcher()
        // Requires an AppCompatActivity context; any other context makes this cast throw during
        // construction.
        keyWatcher.setBindActivity(context as AppCompatActivity)
        // 设置键盘监听
        keyWatcher.setListener(keyboardListener)
    }

    override fun onGlobalLayout() {
    }


    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MyEditorRecyclerView)
            array.getBoolean(0, false)
            // Read before the placeholder check below, because a preview list starts empty.
            preview = array.getBoolean(1, false)
            array.recycle()
        }
        //去除更新闪烁效果
        (itemAnimator as SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
        }
        val layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
        // An editable list starts with one text item built from an empty string and the
        // posting_content_text resource, so there is an editor to type in; setData clears it.
        if (data.size == 0 && !preview) {
            data.add(RichContentItem(0, "", ResourceUtils.getString(com.gartanex.future.marble.R.string.posting_content_text)))
        }
        // The adapter's callback reopens the keyboard on the current editor through
        // focusLastEditor.
        mAdapter = EditorMediaAdapter(data, context) {
            focusLastEditor()
        }
        setAdapter(mAdapter)
    }


    fun setData(data: LinkedList<RichContentItem>) {
        this.data.clear()
        this.data.addAll(data)
        mAdapter.refreshEditorState()
    }

    fun removeEmptyItem() {
        val mLastPosition = mAdapter.index
        // Only the current item is removed, and only when it is an empty text item that is not
        // first and whose predecessor is not type 1; e.g. with index 2 and data[1].type 2, item 2
        // is dropped and the index becomes 1.
        if (data.size > 0
                && mLastPosition < data.size
                && mLastPosition > 0
                && (data.get(mLastPosition).type == 0
                        && TextUtils.isEmpty(data.get(mLastPosition).source))
        ) {
            if (data.get(mLastPosition - 1).type != 1) {//上一个条目类型不为1时删除该空条目
                data.removeAt(mLastPosition)
                mAdapter.setCurrentIndex(mLastPosition - 1)
            }
        }
    }

    fun focusLastEditor() {
        // Scrolls first so the row gets laid out, then waits for the next pre-draw pass, when
        // findViewByPosition can return its view.
        scrollToPosition(mAdapter.index)
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (mAdapter.index< data.size&&data[mAdapter.index].type ==0) {
                    layoutManager?.findViewByPosition(mAdapter.index)?.let {
                        if (it is ConstraintLayout) {
                            // Scans children from the last back, so the last RichEditText in the
                            // row gets the keyboard.
                            for (pos in it.childCount - 1 downTo 0) {
                                if (it.getChildAt(pos) is RichEditText) {
                                    CommonUtils.showSoftInput2(it.getChildAt(pos))
                                    break
                                }
                            }
                        }
                    }
                }
                // Removed on every pass, whether or not an editor was found, so it runs once per
                // call; returning true lets the frame draw.
                viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // In preview the list handles no touches at all, so it does not scroll either.
        if (preview) return false
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录起始位置坐标
                initY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                //滑动取消焦点，隐藏键盘
                if (abs(initY - e.y) > 200 && keyboardShown) {
                    keyboardShown = false
                    mAdapter.editorViewHolderList.forEach { editText ->
                        editText.clearFocus()
                        CommonUtils.hideSoftInput(editText.windowToken)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                //如果点击位置超过content高度，让最后一个editor获取焦点
                var currentY = e.y
                // With no children, or a last row that is not a ViewGroup ending in a
                // RichEditText, the exception is caught and printed and the tap still reaches
                // super.
                try {
                    if (currentY > getChildAt(childCount - 1).bottom) {
                        val relaLayout: ViewGroup = getChildAt(getChildCount() - 1) as ViewGroup
                        val editText = relaLayout.getChildAt(relaLayout.getChildCount() - 1) as RichEditText
                        editText.enableFocusAndRequest()
                        // The editor's tag, read as an Int, becomes the adapter's current index.
                        mAdapter.setCurrentIndex(editText.tag as Int)
                        CommonUtils.showSoftInput2(editText)
                    }
                }catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
        }
        // Every case falls through here, so normal RecyclerView scrolling keeps working.
        return super.onTouchEvent(e)
    }


    /**
     * 安装回调
     */
    fun setOnEditorAdapterCallBack(mOnEditorAdapterCallBack: ChangeCallback) {
        this.mAdapter.panelListener = mOnEditorAdapterCallBack
    }

    /*
       设置文本样式
        */
    fun setTextStyle(textStyle: String) {
        // Requires mAdapter.index to be a valid position; non-text items are left unchanged.
        val editType = data[mAdapter.index]
        if (editType.type != 0) {
            return
        }

        if ("OL" == textStyle) {
            var itemPrevious: RichContentItem? = null
            // Numbering continues from the item just above if it is an OL text item, else restarts
            // at 1; position 0 is never taken as that item. E.g. index 4 after an OL item with
            // orderIndex 2 gets 3.
            var startIndex = 1
            val previousPos = mAdapter.index - 1
            if (previousPos >= 1 && previousPos < data.size) {
                itemPrevious = data[previousPos]
            }
            if (itemPrevious != null && itemPrevious.type == 0
                    && "OL" == itemPrevious.style) {
                startIndex = itemPrevious.orderIndex + 1
            }
            editType.orderIndex = startIndex
            editType.style = textStyle

            val refreshEnd: Int = mAdapter.renumberOrderedItems(startIndex, mAdapter.index)
            // The returned position bounds the refresh: with index 4 and refreshEnd 7, positions 4
            // to 6 are rebound.
            mAdapter.notifyItemRangeChanged(mAdapter.index, refreshEnd - mAdapter.index)
        } else if ("OL" == editType.style && textStyle != "OL") {//有序列表改无序列表
            // Leaving a list restarts numbering at 1 from the next item, before this item's style
            // changes.
            val refreshEnd: Int = mAdapter.renumberOrderedItems(1, mAdapter.index + 1)
            editType.style = textStyle

            mAdapter.notifyItemRangeChanged(mAdapter.index, refreshEnd - mAdapter.index)
        } else {
            editType.style = textStyle
            mAdapter.notifyItemChanged(mAdapter.index)
        }

        // Restores the keyboard on the current editor after rebinding.
        focusLastEditor()
    }
}
