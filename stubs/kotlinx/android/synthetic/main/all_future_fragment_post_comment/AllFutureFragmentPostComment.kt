// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// all_future_fragment_post_comment, which only a Gradle plugin generates: each name finds its view
// in the fragment's view.
package kotlinx.android.synthetic.main.all_future_fragment_post_comment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.future.marble.R
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout

val Fragment.top_bar: View get() = requireView().findViewById<View>(R.id.top_bar)!!
val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)!!
val Fragment.btn_cancel: View get() = requireView().findViewById<View>(R.id.btn_cancel)!!
val Fragment.btn_post: TextView get() = requireView().findViewById<TextView>(R.id.btn_post)!!
val Fragment.et_title_input: EditText get() = requireView().findViewById<EditText>(R.id.et_title_input)!!
val Fragment.title_line: View get() = requireView().findViewById<View>(R.id.title_line)!!
val Fragment.option_hint: View get() = requireView().findViewById<View>(R.id.option_hint)!!
val Fragment.hint_error: View get() = requireView().findViewById<View>(R.id.hint_error)!!
val Fragment.et_input: EditText get() = requireView().findViewById<EditText>(R.id.et_input)!!
val Fragment.rv_image: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_image)!!
val Fragment.video_content: View get() = requireView().findViewById<View>(R.id.video_content)!!
val Fragment.video_thumb: ImageView get() = requireView().findViewById<ImageView>(R.id.video_thumb)!!
val Fragment.btn_delete_video: View get() = requireView().findViewById<View>(R.id.btn_delete_video)!!
val Fragment.tag_bar: TagFlowLayout get() = requireView().findViewById<TagFlowLayout>(R.id.tag_bar)!!
val Fragment.btn_select_image: ImageView get() = requireView().findViewById<ImageView>(R.id.btn_select_image)!!
val Fragment.btn_select_video: ImageView get() = requireView().findViewById<ImageView>(R.id.btn_select_video)!!
