/*
 * Sets up the map once when the map fragment starts. Selecting a marker moves the feed list to the
 * matching card. The first feed request is sent only after two things are done: the map has loaded
 * and the location step has ended. Two local flags guard this and are checked by finishLoad. The
 * observer then removes itself from afMapFragment's lifecycle.
 */
package com.brimemex.future.marble.moudle.allFuture.map.ui

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

import app.map.feed.MapFragment
import app.map.feed.TriggerType

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MapFragmentInitMap(val fragment: MapFragment) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        fragment.afMapFragment.setOnMarkerSelectListener { data, _, checked ->
            if (checked) {
                // Items are matched by equality after a cast to FeedItem; an item that is not a
                // FeedItem throws. A miss gives -1, which the next check rejects.
                val index = fragment.feedFragment.adapter.data.indexOfFirst {
                    (it.item as FeedItem) == data
                }
                if (index >= 0 && fragment.layoutManager.layoutMode == 2) {
                    fragment.layoutManager.currentItemIndex = index
                    // A full rebind redraws the cards around the new current index.
                    fragment.feedFragment.adapter.notifyDataSetChanged()
                }
            }
        }

        var loadDone = false
        var refreshDone = false
        // A selected city that already has coordinates counts as located, so only the map load is
        // awaited.
        if (fragment.selectedCity.lonLat != null) {
            refreshDone = true
        }
        // Only the second of the two events sends the request. Both flags are then cleared, so a
        // later load fires only after both are set again.
        fun finishLoad() {
            if (loadDone && refreshDone) {
                fragment.updateFeedRequest(TriggerType.TYPE_NONE)
                loadDone = false
                refreshDone = false
            }
        }
        fragment.afMapFragment.mapLoadedListener = {
            loadDone = true
            if (!refreshDone) {
                // Without a location yet, the current map center is saved as a fallback.
                fragment.saveMapCenter()
            }
            finishLoad()
        }
        // 获取用户定位
        fragment.afMapFragment.refreshLocation(successBlock = {
            fragment.lonLat[0] = it.longitude
            fragment.lonLat[1] = it.latitude
            refreshDone = true
            finishLoad()
            fragment.afMapFragment.updateCameraPos(it, false)
        }, failBlock = {
            if (!refreshDone) {
                // A failure still sets refreshDone, so the request is not blocked. The map center
                // is saved only if the city gave no coordinates.
                fragment.saveMapCenter()
            }
            refreshDone = true
            finishLoad()
        })
        fragment.afMapFragment.lifecycle.removeObserver(this)
    }
}
