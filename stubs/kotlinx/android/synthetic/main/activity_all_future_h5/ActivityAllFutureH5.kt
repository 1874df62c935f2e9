// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// activity_all_future_h5, which only a Gradle plugin generates: each name finds its view in the
// activity.
package kotlinx.android.synthetic.main.activity_all_future_h5

import android.app.Activity
import android.view.View
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R

val Activity.btn_refresh: View get() = findViewById<View>(R.id.btn_refresh)!!
val Activity.net_error: View get() = findViewById<View>(R.id.net_error)!!
val Activity.topbar: TopbarLayout get() = findViewById<TopbarLayout>(R.id.topbar)!!
