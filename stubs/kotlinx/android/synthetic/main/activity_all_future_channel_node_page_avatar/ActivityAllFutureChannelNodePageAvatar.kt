// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// activity_all_future_channel_node_page_avatar, which only a Gradle plugin generates: the name finds its view in the fragment's view.
package kotlinx.android.synthetic.main.activity_all_future_channel_node_page_avatar

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.brimemex.future.marble.moudle.allFuture.common.myview.labeltext.LabelTextView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.gartanex.future.marble.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

val Fragment.tv_name: LabelTextView get() = requireView().findViewById<LabelTextView>(R.id.tv_name)!!
val Fragment.btn_follow: TextView get() = requireView().findViewById<TextView>(R.id.btn_follow)!!
val Fragment.btn_follow_bottom: FollowButton get() = requireView().findViewById<FollowButton>(R.id.btn_follow_bottom)!!
val Fragment.app_bar_layout: AppBarLayout get() = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)!!
val Fragment.collapse_toolbar: CollapsingToolbarLayout get() = requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar)!!
val Fragment.topbar: TopbarLayout get() = requireView().findViewById<TopbarLayout>(R.id.topbar)!!
val Fragment.btn_close_bottom: View get() = requireView().findViewById<View>(R.id.btn_close_bottom)!!
val Fragment.btn_post_activity: View get() = requireView().findViewById<View>(R.id.btn_post_activity)!!
val Fragment.btn_post_circle: View get() = requireView().findViewById<View>(R.id.btn_post_circle)!!
