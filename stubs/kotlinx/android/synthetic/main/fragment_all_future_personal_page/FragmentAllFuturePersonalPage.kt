// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_all_future_personal_page, which only a Gradle plugin generates: each name finds its view
// in the fragment's view.
package kotlinx.android.synthetic.main.fragment_all_future_personal_page

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.gartanex.future.marble.R
import com.google.android.material.appbar.AppBarLayout
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout

val Fragment.top_bar: ConstraintLayout get() = requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!
val Fragment.app_bar: AppBarLayout get() = requireView().findViewById<AppBarLayout>(R.id.app_bar)!!
val Fragment.iv_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_back)!!
val Fragment.iv_more: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_more)!!
val Fragment.tv_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_title)!!
val Fragment.rv_active: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_active)!!
val Fragment.rv_channel: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_channel)!!
val Fragment.btn_refresh: View get() = requireView().findViewById<View>(R.id.btn_refresh)!!
val Fragment.net_error: View get() = requireView().findViewById<View>(R.id.net_error)!!
val Fragment.no_tiding: View get() = requireView().findViewById<View>(R.id.no_tiding)!!
val Fragment.tv_edit: TextView get() = requireView().findViewById<TextView>(R.id.tv_edit)!!
val Fragment.fb_follow: FollowButton get() = requireView().findViewById<FollowButton>(R.id.fb_follow)!!
val Fragment.iv_pic: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_pic)!!
val Fragment.icon_certification: ImageView get() = requireView().findViewById<ImageView>(R.id.icon_certification)!!
val Fragment.certification_tags: TagFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.certification_tags)!!
val Fragment.tv_username: TextView get() = requireView().findViewById<TextView>(R.id.tv_username)!!
val Fragment.tv_summary: TextView get() = requireView().findViewById<TextView>(R.id.tv_summary)!!
val Fragment.tv_follow_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_follow_count)!!
val Fragment.tv_fans_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_fans_count)!!
