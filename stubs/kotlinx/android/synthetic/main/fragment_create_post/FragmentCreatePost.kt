// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_create_post, which only a Gradle plugin generates: each name finds its view in the
// fragment's view.
package kotlinx.android.synthetic.main.fragment_create_post

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.gartanex.future.marble.R
import eightbitlab.com.blurview.BlurView

val Fragment.background: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.background)!!
val Fragment.header: View get() = requireView().findViewById<View>(R.id.header)!!
val Fragment.blur_view: BlurView get() = requireView().findViewById<BlurView>(R.id.blur_view)!!
