// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// activity_all_future_h5_article, which only a Gradle plugin generates: each name finds its view in
// the activity.
package kotlinx.android.synthetic.main.activity_all_future_h5_article

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.brimemex.future.marble.moudle.allFuture.common.h5.RecyclerViewForWebHorizontalScroll
import com.gartanex.future.marble.R

val Activity.content_rec: RecyclerViewForWebHorizontalScroll get() = findViewById<RecyclerViewForWebHorizontalScroll>(R.id.content_rec)!!
val Activity.tv_share_num: TextView get() = findViewById<TextView>(R.id.tv_share_num)!!
val Activity.tv_like_num: TextView get() = findViewById<TextView>(R.id.tv_like_num)!!
val Activity.tv_comment_num: TextView get() = findViewById<TextView>(R.id.tv_comment_num)!!
val Activity.bottom_icon_like: ImageView get() = findViewById<ImageView>(R.id.bottom_icon_like)!!
