// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout fragment_future_map, which only
// a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.fragment_future_map

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratelor.dls.marble.baseui.view.windowInset.MultiApplyWindowFrameLayout
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector
import com.gartanex.future.marble.R

val Fragment.layout_callender: CalendarSelector get() = requireView().findViewById(R.id.layout_callender)!!
val Fragment.layout_rv: View get() = requireView().findViewById(R.id.layout_rv)!!
val Fragment.filter_widget: AllFutureFilterWidget get() = requireView().findViewById(R.id.filter_widget)!!
val Fragment.filter_container: MultiApplyWindowFrameLayout get() = requireView().findViewById(R.id.filter_container)!!
val Fragment.topbar: TopbarLayout get() = requireView().findViewById(R.id.topbar)!!
val Fragment.tv_searchInCurrentArea: TextView get() = requireView().findViewById(R.id.tv_searchInCurrentArea)!!
val Fragment.tv_feedTips: TextView get() = requireView().findViewById(R.id.tv_feedTips)!!
val Fragment.tv_zoomForTest: TextView get() = requireView().findViewById(R.id.tv_zoomForTest)!!
