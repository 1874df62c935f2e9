/*
 * Pages a list of FollowListFragment instances under titles taken from tabItems. The page count
 * comes from tabItems, so both lists must have the same length and order. Otherwise getItem
 * indexes outside fragmentList or pairs a page with the wrong title.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.follow.FollowListFragment
import app.pager.fragment.CachedFragmentPagerAdapter
import app.mine.model.FollowTab

class FollowFragmentPagerAdapter(fm: FragmentManager, val tabItems: List<FollowTab>, val fragmentList: List<FollowListFragment>) : CachedFragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabItems[position].title
    }

}
