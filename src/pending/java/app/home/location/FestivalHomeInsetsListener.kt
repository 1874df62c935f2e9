/*
 * Insets callback that places HomeFragment2's header, notice, banner, toolbar and feed pager below
 * the top system inset. Each value adds systemWindowInsetTop to a fixed dp offset. For example,
 * with a 24px inset at density 2, cl_head's minimum height becomes 24 + 88 = 112px. cl_head's
 * minimum height is written first because the toolbar, feedOffset and header translation all read
 * it back afterwards. Every lookup uses requireView, so this throws if the fragment has no view.
 */
package app.home.location

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import b1.a.a.d_2
import b1.a.a.f
import com.gartanex.future.marble.R
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.util6.s

class FestivalHomeInsetsListener constructor(val fragment: HomeFragment2) : d_2 {

    override fun a(view: View,
                   insets: WindowInsetsCompat,
                   params: f
    ) {
        fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_head).minimumHeight = (insets.systemWindowInsetTop + ResourceUtils.dpToPxRounded(44f))
        AppUtils2.setMargins(
            fragment.requireView().findViewById<ConstraintLayout>(R.id.notice), ResourceUtils.dpToPxRounded(16f),
            insets.systemWindowInsetTop + ResourceUtils.dpToPxRounded(60f),ResourceUtils.dpToPxRounded(16f),0)
        val layoutParams = fragment.requireView().findViewById<RelativeLayout>(R.id.banner_view_pager).layoutParams as ConstraintLayout.LayoutParams
        // Uses the same inset + 60dp offset as the notice's top margin, so the banner and the
        // notice start at the same height.
        layoutParams.u=insets.systemWindowInsetTop + ResourceUtils.dpToPxRounded(60f)
        fragment.requireView().findViewById<RelativeLayout>(R.id.banner_view_pager).layoutParams = layoutParams
        s.h1(fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_tool_bar),fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_head).minimumHeight)


        // The feed gets the parent's height minus the head height minus 161.33dp. For example,
        // 2000px - 112px - 323px (at density 2) gives 1565px, which is stored on the fragment and
        // then passed for feed_view_pager.
        fragment.feedOffset = fragment.requireParentFragment().requireView().height- fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_head).minimumHeight-ResourceUtils.dpToPxRounded(161.33f)
        s.h1(fragment.requireView().findViewById<ViewPager>(R.id.feed_view_pager), fragment.feedOffset)

        // the last argument is a default-value mask: only the top padding is passed
        s.q1(fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_tool_bar), 0, insets.systemWindowInsetTop, 0, 0, 13)
        fragment.homeHeader.setFixedTranslation(fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_head).minimumHeight)
    }
}
