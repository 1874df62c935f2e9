// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry serves: what the tab layout
// tells its pager.
package com.angcyo.tablayout

interface ViewPagerDelegate {
    fun onGetCurrentItem(): Int

    fun onSetCurrentItem(fromIndex: Int, toIndex: Int)
}
