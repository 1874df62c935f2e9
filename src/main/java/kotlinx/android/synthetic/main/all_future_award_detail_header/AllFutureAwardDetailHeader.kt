// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_award_detail_header, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.all_future_award_detail_header

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.brimemex.future.marble.moudle.allFuture.template.widget.LeaderboardView
import com.gartanex.future.marble.R

val Fragment.cover: RoundImageView get() = requireView().findViewById<RoundImageView>(R.id.cover)!!
val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)!!
val Fragment.board_view: LeaderboardView get() = requireView().findViewById<LeaderboardView>(R.id.board_view)!!
val Fragment.text_time: TextView get() = requireView().findViewById<TextView>(R.id.text_time)!!
val Fragment.text_address: TextView get() = requireView().findViewById<TextView>(R.id.text_address)!!
val Fragment.desc: TextView get() = requireView().findViewById<TextView>(R.id.desc)!!
val Fragment.rv_tags: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_tags)!!
val Fragment.btn_watch: TextView get() = requireView().findViewById<TextView>(R.id.btn_watch)!!
