// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// item_recommend_option, which only a Gradle plugin generates: each name finds its view in the view.
package kotlinx.android.synthetic.main.item_recommend_option.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gartanex.future.marble.R

val View.channel_image_view: ImageView get() = findViewById<ImageView>(R.id.channel_image_view)!!
val View.channel_text_view: TextView get() = findViewById<TextView>(R.id.channel_text_view)!!
val View.icon_flag: ImageView get() = findViewById<ImageView>(R.id.icon_flag)!!
