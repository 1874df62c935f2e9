// Stand-in for the kotlin-android-extensions property rv_editor of layout
// all_future_fragment_post_activity (see stubs/kotlinx/android/synthetic/main/
// all_future_fragment_post_activity): the event form's rich editor, which waits for that editor.
package kotlinx.android.synthetic.main.all_future_fragment_post_activity

import androidx.fragment.app.Fragment
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.MyEditorRecyclerView
import com.gartanex.future.marble.R

val Fragment.rv_editor: MyEditorRecyclerView get() = requireView().findViewById<MyEditorRecyclerView>(R.id.rv_editor)!!
