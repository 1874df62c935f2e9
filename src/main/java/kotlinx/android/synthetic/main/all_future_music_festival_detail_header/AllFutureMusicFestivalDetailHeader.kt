// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_music_festival_detail_header, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.all_future_music_festival_detail_header

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView
import com.gartanex.future.marble.R

val Fragment.cover: RoundImageView get() = requireView().findViewById<RoundImageView>(R.id.cover)!!
val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)!!
val Fragment.board_view: LeaderboardView get() = requireView().findViewById<LeaderboardView>(R.id.board_view)!!
val Fragment.text_price: TextView get() = requireView().findViewById<TextView>(R.id.text_price)!!
val Fragment.text_line1: TextView get() = requireView().findViewById<TextView>(R.id.text_line1)!!
val Fragment.text_line2: TextView get() = requireView().findViewById<TextView>(R.id.text_line2)!!
val Fragment.text_line3: TextView get() = requireView().findViewById<TextView>(R.id.text_line3)!!
val Fragment.special_line: View get() = requireView().findViewById<View>(R.id.special_line)!!
val Fragment.special_head: TextView get() = requireView().findViewById<TextView>(R.id.special_head)!!
val Fragment.special_content: TextView get() = requireView().findViewById<TextView>(R.id.special_content)!!
val Fragment.rv_series: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_series)!!
val Fragment.rv_tags: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_tags)!!
val Fragment.btn_watch: TextView get() = requireView().findViewById<TextView>(R.id.btn_watch)!!
