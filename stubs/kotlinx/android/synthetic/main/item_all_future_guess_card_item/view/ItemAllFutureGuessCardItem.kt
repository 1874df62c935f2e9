// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// item_all_future_guess_card_item, which only a Gradle plugin generates: the name finds its view in
// the view.
package kotlinx.android.synthetic.main.item_all_future_guess_card_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.gartanex.future.marble.R

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val View.iv_guess_status: ImageView get() = findViewById<ImageView>(R.id.iv_guess_status)!!
val View.tv_agreeCount: TextView get() = findViewById<TextView>(R.id.tv_agreeCount)!!
val View.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
val View.right_answer: TextView get() = findViewById<TextView>(R.id.right_answer)!!
