// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_feed_fragment, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.all_future_feed_fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
val Fragment.net_error: View get() = requireView().findViewById<View>(R.id.net_error)!!
val Fragment.rv_feed: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_feed)!!
