// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_fragment_post_activity, which only a Gradle plugin generates: each name finds its view
// in the fragment's view. The rich editor's rv_editor waits with that editor in
// src/pending/java/kotlinx/android/synthetic/main/all_future_fragment_post_activity/RvEditor.kt.
package kotlinx.android.synthetic.main.all_future_fragment_post_activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R

val Fragment.top_bar: TopbarLayout get() = requireView().findViewById<TopbarLayout>(R.id.top_bar)!!
val Fragment.image_cover: ImageView get() = requireView().findViewById<ImageView>(R.id.image_cover)!!
val Fragment.btn_add_cover: View get() = requireView().findViewById<View>(R.id.btn_add_cover)!!
val Fragment.btn_change_post: View get() = requireView().findViewById<View>(R.id.btn_change_post)!!
val Fragment.et_title: EditText get() = requireView().findViewById<EditText>(R.id.et_title)!!
val Fragment.start_time: TextView get() = requireView().findViewById<TextView>(R.id.start_time)!!
val Fragment.end_time: TextView get() = requireView().findViewById<TextView>(R.id.end_time)!!
val Fragment.rg_online: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.rg_online)!!
val Fragment.tv_address: TextView get() = requireView().findViewById<TextView>(R.id.tv_address)!!
val Fragment.rg_price: RadioGroup get() = requireView().findViewById<RadioGroup>(R.id.rg_price)!!
val Fragment.et_price: EditText get() = requireView().findViewById<EditText>(R.id.et_price)!!
val Fragment.editor_mask: View get() = requireView().findViewById<View>(R.id.editor_mask)!!
val Fragment.detail_hint: View get() = requireView().findViewById<View>(R.id.detail_hint)!!
val Fragment.btn_save_draft: View get() = requireView().findViewById<View>(R.id.btn_save_draft)!!
val Fragment.btn_preview: View get() = requireView().findViewById<View>(R.id.btn_preview)!!
val Fragment.btn_post: View get() = requireView().findViewById<View>(R.id.btn_post)!!
val Fragment.channel_selected: TagFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.channel_selected)!!
val Fragment.btn_select_channel: TextView get() = requireView().findViewById<TextView>(R.id.btn_select_channel)!!
