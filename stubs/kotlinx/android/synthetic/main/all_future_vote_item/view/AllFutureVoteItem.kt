// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_vote_item, which only a Gradle plugin generates: the name finds its view in the view.
package kotlinx.android.synthetic.main.all_future_vote_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gartanex.future.marble.R

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.iv_vote_icon: ImageView get() = findViewById<ImageView>(R.id.iv_vote_icon)!!
val View.tv_agreeCount: TextView get() = findViewById<TextView>(R.id.tv_agreeCount)!!
val View.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
