// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// plan_button_view, which only a Gradle plugin generates: the name finds its view in the view.
package kotlinx.android.synthetic.main.plan_button_view.view

import android.view.View
import android.widget.ImageView
import com.gartanex.future.marble.R

val View.iv_ball: ImageView get() = findViewById<ImageView>(R.id.iv_ball)!!
val View.iv_circle: ImageView get() = findViewById<ImageView>(R.id.iv_circle)!!
