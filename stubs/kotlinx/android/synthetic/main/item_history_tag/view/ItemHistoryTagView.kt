// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// item_history_tag, which only a Gradle plugin generates: each name finds its view in the view.
package kotlinx.android.synthetic.main.item_history_tag.view

import android.view.View
import android.widget.TextView
import com.gartanex.future.marble.R

val View.tv_item: TextView get() = findViewById<TextView>(R.id.tv_item)!!
