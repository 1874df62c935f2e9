/*
 * Builds the map screen's feed list and bottom sheet when the feed fragment starts. It pads the
 * sheet by the week calendar's height and gives the list a horizontal SpecialAnimatorLayoutManager
 * and a snap helper. It hides the first item decoration and keeps the sheet collapsed and unable
 * to hide. The decoration, list and snap helper go to the sheet's slide callback. The view model's
 * live data feeds marker, refresh and error observers. The observer then leaves the feed
 * fragment's lifecycle.
 */
package com.brimemex.future.marble.moudle.allFuture.map.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.map.recycler.SpecialAnimatorLayoutManager
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector
import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.TemplateChannelItemDecoration

import d.b.a.a.a.a.m.feed.SpecialAnimatorSnapHelper

import app.map.feed.FeedRefreshAction
import app.map.feed.ItemViewFunction
import app.map.feed.LoadFailedObserver
import app.map.feed.MapFragment
import app.map.feed.MarkerObserver
import app.map.feed.SheetSlideCallback

import unnamed.FeedCardLambda
import app.util.view.setPaddingDefault
import kotlin.jvm.internal.Ref

class MapFragmentInitUI (val fragment: MapFragment) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // 底部内边距设为周历的高度
        fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_behavior).setPaddingDefault(
            bottom = fragment.requireView().findViewById<CalendarSelector>(R.id.layout_callender).getWeekCalendarWidget().height)

        // 列表
        with(fragment.feedFragment) {
            val recyclerView = recyclerView
            SpecialAnimatorLayoutManager(
                fragment.requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            ).also {
                // The layout manager is stored on the fragment, where MapFragmentInitMap reads
                // layoutMode and sets currentItemIndex.
                fragment.layoutManager = it
                FeedCardLambda(0, fragment)
                // The cast throws ClassCastException if the returned object is not an (Int) ->
                // Unit.
                it.positionListener = FeedCardLambda(1, fragment) as (Int) -> Unit
                ItemViewFunction(fragment)
            }

            // The holder stays null when the list has no decoration, and the sheet callback reads
            // it through this reference.
            val decorationRef = Ref.ObjectRef<TemplateChannelItemDecoration?>()
            if (recyclerView.itemDecorationCount > 0) {
                val deco = recyclerView.getItemDecorationAt(0)
                // This assumes the first decoration is a TemplateChannelItemDecoration; any other
                // type throws. It starts with alpha 0.
                decorationRef.element = deco as TemplateChannelItemDecoration
                deco.setAlpha(0f)
            }
            recyclerView.layoutManager = fragment.layoutManager
            val snapHelper = SpecialAnimatorSnapHelper()
            // The snap helper is attached after the layout manager is set. The same instance goes
            // to the sheet callback.
            snapHelper.attachToRecyclerView(recyclerView)
            resetLoadMoreListener()

            // bottom sheet
            val behaviorView = this@MapFragmentInitUI.fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_behavior)
            // mutate() keeps alpha 0 from spreading to other drawables that share this
            // background's state.
            behaviorView.background.mutate().alpha = 0
            // layout_behavior must be a CoordinatorLayout child whose behavior is a
            // BottomSheetBehavior, or the casts throw.
            fragment.behavior = (behaviorView.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
            fragment.behavior.isHideable = false
            fragment.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val callback = SheetSlideCallback(fragment, decorationRef, recyclerView, snapHelper)
            fragment.behavior.addBottomSheetCallback(callback)
            // Inside with, this is feedFragment, so the view model is scoped to the feed fragment.
            // The observers use MapFragment as their lifecycle owner.
            val viewModel = ViewModelProvider(this).get(ChannelFeedViewModel::class.java)
            viewModel.feedLiveData.observe(fragment, MarkerObserver<Any>(fragment))
            viewModel.feedLiveDataRefresh.observe(fragment, FeedRefreshAction(fragment))
            viewModel.errorLiveData.observe(fragment, LoadFailedObserver<Any>(fragment))
        }
        // Removal makes a later start skip this setup, so nothing is added twice.
        fragment.feedFragment.lifecycle.removeObserver(this)
    }
}
