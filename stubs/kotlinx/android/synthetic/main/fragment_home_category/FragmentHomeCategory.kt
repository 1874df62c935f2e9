// Stand-in for the kotlin-android-extensions (synthetic views) properties of layout
// fragment_home_category, which only a Gradle plugin generates: each name finds its view in the fragment's view,
// or is null when the fragment has no view (Class.cast keeps the plugin's platform type, so both `x.` and `x?.` read it).
package kotlinx.android.synthetic.main.fragment_home_category

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R

val Fragment.top_bar get() = TopbarLayout::class.java.cast(view?.findViewById(R.id.top_bar))
val Fragment.include_tips get() = ConstraintLayout::class.java.cast(view?.findViewById(R.id.include_tips))
val Fragment.tv_edit get() = TextView::class.java.cast(view?.findViewById(R.id.tv_edit))
val Fragment.hint_drag get() = TextView::class.java.cast(view?.findViewById(R.id.hint_drag))
val Fragment.mine_channel_rec get() = RecyclerView::class.java.cast(view?.findViewById(R.id.mine_channel_rec))
val Fragment.other_channel_rec get() = RecyclerView::class.java.cast(view?.findViewById(R.id.other_channel_rec))
val Fragment.nsv_parent get() = NestedScrollView::class.java.cast(view?.findViewById(R.id.nsv_parent))
