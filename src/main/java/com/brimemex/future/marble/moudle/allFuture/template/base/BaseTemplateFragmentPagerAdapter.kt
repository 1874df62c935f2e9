/*
 * Supplies one fragment per tab item to a cached fragment pager. The page count and titles come
 * straight from tabItems, and each page's fragment comes from the shared view model's template
 * manager, keyed by the current channel's type.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem

import app.pager.fragment.CachedFragmentPagerAdapter

open class BaseTemplateFragmentPagerAdapter(
    fm: FragmentManager,
    val tabItems: List<UiTabItem>,
    var sharedViewModel: SharedViewModel<BaseListFragment, Channel>
) : CachedFragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return tabItems.size
    }

    override fun getItem(position: Int): Fragment {
        val curChannel = tabItems[position].curChannel
        // A null or empty channel type falls back to the fixed "list_category_001" type, so every
        // tab still requests a template.
        val type = if (!TextUtils.isEmpty(curChannel.type)) curChannel.type else "list_category_001"
        return sharedViewModel.templateManager.getTemplate(type, curChannel)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabItems[position].title
    }
}
