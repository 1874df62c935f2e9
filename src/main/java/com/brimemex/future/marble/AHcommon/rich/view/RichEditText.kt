/*
 * Extends the appcompat edit text so that a caret landing inside a tagged span of postTags jumps
 * to that span's end. Focus is dropped and regained by switching focusability. Text set through
 * setRichEditText raises the isBySetText flag first.
 */
package com.brimemex.future.marble.AHcommon.rich.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.richeditor.model.PostTag

class RichEditText : AppCompatEditText {

    var isBySetText = false
    /** True while the editor sets its own text (watchers skip that change). */
    @JvmField
    var settingText = false
    var postTags: List<PostTag>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Replacing the filter array with an empty one drops every input filter, including any
        // length limit applied from XML attributes.
        filters = arrayOf<InputFilter>()
        imeOptions = EditorInfo.IME_ACTION_NONE
    }

    fun enableFocusAndRequest() {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    override fun clearFocus() {
        isFocusable = false
        isFocusableInTouchMode = false
        super.clearFocus()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        postTags?.forEach { postTag ->
            val endIndex = postTag.paramOffset + postTag.wordLength
            // The caret counts as inside when it is strictly after paramOffset and at most
            // endIndex. With paramOffset 3 and wordLength 4, a selStart of 4 to 7 is moved to 7,
            // clamped to the text length.
            if (selStart > postTag.paramOffset && selStart <= endIndex) {
                // 选择到ParamOffset和Word的中间
                // 将选中区域移到EndIndex之后
                setSelection(minOf(endIndex, this.length()))
            }
        }
    }

    fun setRichEditText(richText: CharSequence?) {
        if (richText != null) {
            // The flag is raised before setText so listeners reacting to this change can tell it
            // came from this method; null input changes neither the flag nor the text.
            isBySetText = true
            setText(richText)
        }
    }
}
