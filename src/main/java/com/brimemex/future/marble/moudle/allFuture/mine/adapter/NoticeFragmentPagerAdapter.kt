/*
 * Supplies two fixed pages: position 0 creates a TidingListFragment and any other position creates
 * a NoticeListFragment. getItem builds a new instance on each call, and reuse is left to the
 * cached base adapter.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.mine.tiding.NoticeListFragment
import app.mine.tiding.TidingListFragment
import app.pager.fragment.CachedFragmentPagerAdapter

class NoticeFragmentPagerAdapter(fm: FragmentManager) : CachedFragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            TidingListFragment()
        } else NoticeListFragment()
    }

    override fun getCount(): Int {
        return 2
    }
}
