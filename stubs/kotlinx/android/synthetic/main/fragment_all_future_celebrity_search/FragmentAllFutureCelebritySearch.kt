// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_celebrity_search, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_celebrity_search

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R

val Fragment.top_bar: TopbarLayout get() = requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
val Fragment.et_search: EditText get() = requireView().findViewById<EditText>(R.id.et_search)!!
val Fragment.rv_star: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_star)!!
val Fragment.no_data: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.no_data)!!
val Fragment.net_error: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.net_error)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
