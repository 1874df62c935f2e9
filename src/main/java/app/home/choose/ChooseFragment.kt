/*
 * Builds a two-page channel chooser that runs either as a full page or as a bottom sheet, chosen
 * by mType in newInstance. initView first styles the view for that mode, and in sheet mode only it
 * attaches a CustomBottomSheetBehavior to cl_parent. It then creates the feed page and the channel
 * editor page, wires them into vp_more and tab_indicator, and opens on mCurPosition. Both pages
 * report their scrolling view, and the editor also reports its drag state, through callbacks that
 * reach the sheet behavior, so in full page mode those callbacks only affect the pager.
 */
package app.home.choose

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.util.ResourceUtils
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.city.location.CityState
import app.channel.home.pager.ChannelPagerAdapter
import app.channel.header.ChannelOptionFragment as FilterItemDelegate
import app.channel.feed.ChannelOptionFragment as ChannelFeedFragment
import app.util4.setVisible
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.home.choose.widget.CustomBottomSheetBehavior
import com.brimemex.future.marble.moudle.allFuture.home.choose.widget.CustomViewPage
import java.lang.ref.WeakReference

/**
 * mType：0 整页，1 bottom sheet 页面
 */
class ChooseFragment : BaseFragment() {
    /**
     * Index of the page shown first, in channelFragments order: 0 is the feed page and 1 the
     * channel editor. It is set only in newInstance.
     */
    private var mCurPosition by RequiredArgumentDelegate<Int>()
    private var mType by RequiredArgumentDelegate<Int>()
    private var mDefaultGroupPosition by RequiredArgumentDelegate<Int>()
    /**
     * Stays null unless mType is 1, so every ?. call on it, including those in the page callbacks,
     * does nothing in full page mode.
     */
    private var bottomSheetBehavior: CustomBottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Page list handed to ChannelPagerAdapter. The close handler reads index 1 and expects the
     * channel editor there, so initView must keep adding the feed page first and the editor
     * second.
     */
    val channelFragments: MutableList<Fragment> = mutableListOf()
    override fun getLayoutId() = com.gartanex.future.marble.R.layout.fragment_home_choose

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Any mType other than 0 or 1 skips both branches, leaving the layout's own styling and no
        // sheet behavior.
        when (mType) {
            0 -> {

                requireView().findViewById<ConstraintLayout>(R.id.cl_parent)!!
                    .setBackgroundColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.white))
                requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!
                    .setBackgroundColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.white))
                requireView().findViewById<ImageView>(R.id.iv_left)!!.setVisible(true)
                requireView().findViewById<ImageView>(R.id.iv_close)!!.setVisible(false)
                val layoutParams =
                    requireView().findViewById<ViewGroup>(R.id.cl_parent)!!.layoutParams as CoordinatorLayout.LayoutParams
                // Removing the behavior keeps cl_parent fixed in full page mode; the params are
                // assigned back so the view applies the change.
                layoutParams.behavior = null
                requireView().findViewById<ViewGroup>(R.id.cl_parent)!!.layoutParams = layoutParams

            }
            1 -> {
                requireView().findViewById<CoordinatorLayout>(R.id.cl_root)!!
                    .setBackgroundColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.black_translucent_50))
                requireView().findViewById<ConstraintLayout>(R.id.cl_parent)!!
                    .setBackgroundColor(ResourceUtils.getColor(com.gartanex.future.marble.R.color.transparent))
                requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!
                    .setBackgroundResource(com.gartanex.future.marble.R.drawable.bg_allfuture_white_top_radius_16)
                requireView().findViewById<ImageView>(R.id.iv_left)!!.setVisible(false)
                requireView().findViewById<ImageView>(R.id.iv_close)!!.setVisible(true)
                // The sheet is made hideable with a peek height of 0, then attached to cl_parent
                // through its CoordinatorLayout params below.
                bottomSheetBehavior = CustomBottomSheetBehavior()
                bottomSheetBehavior?.setState(3)
                bottomSheetBehavior?.setHideable(true)
                bottomSheetBehavior?.setPeekHeight(0)

                bottomSheetBehavior?.callbacks?.add(
                    object : CustomBottomSheetBehavior.BottomSheetCallback() {

                    }
                )
                val layoutParams =
                    requireView().findViewById<ViewGroup>(R.id.cl_parent)!!.layoutParams as CoordinatorLayout.LayoutParams

                layoutParams.behavior = bottomSheetBehavior
                requireView().findViewById<ViewGroup>(R.id.cl_parent)!!.layoutParams = layoutParams
            }
        }

        // The feed page's second argument is true only when opening on page 0 with default group
        // 0; for example, curPosition 0 with group 2 gives false. The callback passes the page's
        // scrolling view to the sheet behavior as its nested scrolling child, held weakly so the
        // behavior does not keep that view alive.
        channelFragments.add(
            ChannelFeedFragment.create(
                mDefaultGroupPosition,
                curPositionValue() == 0 && mDefaultGroupPosition == 0,
                {
                    bottomSheetBehavior?.nestedScrollingChildRef = WeakReference(it);
                }
            )
        );
        // For the editor page, the three channel lists come from CityState.locationState and are
        // all null when it is null.
        channelFragments.add(
            FilterItemDelegate.create(
                CityState.locationState?.myChannels,
                CityState.locationState?.otherChannels,
                CityState.locationState?.cancelChannels,
                false,
                curPositionValue() ==1,
                {
                    // A true value from the editor locks both sheet dragging and pager swiping,
                    // and false unlocks them, so a drag inside the editor cannot move the sheet or
                    // switch pages.
                    bottomSheetBehavior?.draggable = !it
                    requireView().findViewById<CustomViewPage>(R.id.vp_more)!!.setPagingEnabled(!it)
                },
                {
                    bottomSheetBehavior?.nestedScrollingChildRef = WeakReference(it);
                }
            )
        );
        requireView().findViewById<XTabLayout>(R.id.tab_indicator)!!
            .setupWithViewPager(requireView().findViewById<CustomViewPage>(R.id.vp_more))
        requireView().findViewById<CustomViewPage>(R.id.vp_more)!!.adapter =
            ChannelPagerAdapter(childFragmentManager, channelFragments)
        // Set after the adapter is assigned, so the pager opens on mCurPosition.
        requireView().findViewById<CustomViewPage>(R.id.vp_more)!!.currentItem =
            curPositionValue()
        requireView().findViewById<ImageView>(R.id.iv_left)!!.setOnClickListener {
            pop()
        };
        requireView().findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            // The as? cast yields null if index 1 is not the editor. In edit mode the close button
            // saves channels instead of closing, and it pops only otherwise.
            val channelFragment = channelFragments[1] as? FilterItemDelegate
            if (channelFragment != null && channelFragment.editMode) {
                channelFragment.saveChannels(3)
            } else {
                pop()
            }
        };
    }

    companion object {
        /**
         * Defaults type to 0, the full page mode.
         */
        fun newInstance(curPosition: Int, defaultGroupPosition: Int): ChooseFragment {
            return newInstance(curPosition, defaultGroupPosition, 0);
        }

        fun newInstance(
            curPosition: Int,
            defaultGroupPosition: Int,
            type: Int
        ): ChooseFragment {
            val chooseFragment = ChooseFragment()
            chooseFragment.mCurPosition = curPosition
            chooseFragment.mDefaultGroupPosition = defaultGroupPosition
            chooseFragment.mType = type
            return chooseFragment
        }
    }

    fun curPositionValue() = mCurPosition

}
