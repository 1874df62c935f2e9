// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// layout_all_future_round_avatar, which only a Gradle plugin generates: each name finds its view
// in the view that holds the layout.
package kotlinx.android.synthetic.main.layout_all_future_round_avatar.view

import android.view.View
import android.widget.ImageView
import com.gartanex.future.marble.R

val View.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)!!
val View.icon_certification: ImageView get() = findViewById<ImageView>(R.id.icon_certification)!!
