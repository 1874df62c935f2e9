// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_channel_search, which only a Gradle plugin generates: each name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_channel_search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout
import com.brimemex.future.marble.AHcommon.SearchLayout
import com.brimemex.future.marble.moudle.allFuture.common.widget.CommonRefreshLayout
import com.gartanex.future.marble.R

val Fragment.crl_result: CommonRefreshLayout get() = requireView().findViewById<CommonRefreshLayout>(R.id.crl_result)!!
val Fragment.search_result: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.search_result)!!
val Fragment.layout_search: SearchLayout get() = requireView().findViewById<SearchLayout>(R.id.layout_search)!!
val Fragment.ll_history: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_history)!!
val Fragment.tag_flow_layout: TagFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.tag_flow_layout)!!
val Fragment.icon_delete: ImageView get() = requireView().findViewById<ImageView>(R.id.icon_delete)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
val Fragment.net_error: View get() = requireView().findViewById<View>(R.id.net_error)!!
