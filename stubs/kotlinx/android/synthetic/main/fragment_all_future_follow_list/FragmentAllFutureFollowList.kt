// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_follow_list, which only a Gradle plugin generates: each name finds its view
// in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_follow_list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R

val Fragment.no_follow: View get() = requireView().findViewById<View>(R.id.no_follow)!!
val Fragment.no_data_desc: TextView get() = requireView().findViewById<TextView>(R.id.no_data_desc)!!
val Fragment.tv_go_follow: TextView get() = requireView().findViewById<TextView>(R.id.tv_go_follow)!!
val Fragment.tv_recommend: TextView get() = requireView().findViewById<TextView>(R.id.tv_recommend)!!
val Fragment.rv_follow: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_follow)!!
val Fragment.rv_recommend: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_recommend)!!
