/*
 * Builds one TextView per CertificationTag for a FlowLayout, showing the tag name with a left icon
 * chosen by the tag's type.
 */
package app.certification

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R
import ui.flow.layout.TagAdapter
import ui.flow.layout.FlowLayout

class CertificationTagAdapter(data: List<CertificationTag>) : TagAdapter<CertificationTag>(data) {

    override fun getView(parent: FlowLayout?, position: Int, tag: CertificationTag?): View {
        // A null parent or tag throws here because of the non-null assertions; attachToRoot is
        // false, so the FlowLayout adds the returned view itself.
        val textView = LayoutInflater.from(parent!!.context).
                                        inflate(R.layout.all_future_item_certification_tag, parent, false) as TextView
        // Any type other than 2 or 3, including unexpected values, falls back to the blue icon.
        val iconRef = when(tag!!.type) {
            2 -> R.drawable.future_my_v_small_orange
            3 -> R.drawable.future_my_certification_v
            else -> R.drawable.future_my_v_small_blue
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRef, 0, 0, 0)
        textView.text = tag.name

        return textView
    }
}
