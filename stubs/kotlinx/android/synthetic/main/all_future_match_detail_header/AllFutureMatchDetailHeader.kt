// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_match_detail_header, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.all_future_match_detail_header

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R

val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)!!
val Fragment.img_host: ImageView get() = requireView().findViewById<ImageView>(R.id.img_host)!!
val Fragment.title_host: TextView get() = requireView().findViewById<TextView>(R.id.title_host)!!
val Fragment.match_score: TextView get() = requireView().findViewById<TextView>(R.id.match_score)!!
val Fragment.img_guest: ImageView get() = requireView().findViewById<ImageView>(R.id.img_guest)!!
val Fragment.title_guest: TextView get() = requireView().findViewById<TextView>(R.id.title_guest)!!
val Fragment.match_rule: TextView get() = requireView().findViewById<TextView>(R.id.match_rule)!!
val Fragment.text_time: TextView get() = requireView().findViewById<TextView>(R.id.text_time)!!
val Fragment.rv_tags: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_tags)!!
val Fragment.btn_watch: TextView get() = requireView().findViewById<TextView>(R.id.btn_watch)!!
