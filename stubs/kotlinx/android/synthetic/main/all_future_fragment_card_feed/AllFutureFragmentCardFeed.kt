// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_fragment_card_feed, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.all_future_fragment_card_feed

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.rv_feed: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_feed)!!
val Fragment.no_data: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.no_data)!!
