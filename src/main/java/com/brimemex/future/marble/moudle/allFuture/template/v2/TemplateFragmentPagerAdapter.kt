/*
 * Supplies a view pager with one SubFeedFragment per tab tag of a CategoryBean. Page count and
 * titles come from the same tabTags list, so positions line up with tags.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean

import app.pager.fragment.CachedFragmentPagerAdapter

class TemplateFragmentPagerAdapter(
        private val categoryBean: CategoryBean,
        fm: FragmentManager,
        private val feedScrollListener: FeedScrollListener? = null
) : CachedFragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return categoryBean.tabTags.size
    }

    override fun getItem(position: Int): Fragment {
        // Each page gets its own feed config from the bean. Every fragment also receives this
        // adapter's optional scroll listener.
        val config = categoryBean.createCardFeedConfig()
        val tag = categoryBean.tabTags[position]
        return SubFeedFragment.newInstance(config, tag).apply {
            this.feedScrollListener = this@TemplateFragmentPagerAdapter.feedScrollListener
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return categoryBean.tabTags[position].name
    }
}
