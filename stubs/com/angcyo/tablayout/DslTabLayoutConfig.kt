// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry serves: the selection
// callback of a tab layout. By default a selection moves the attached pager.
package com.angcyo.tablayout

class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { fromIndex, selectIndexList, _, _ ->
            tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, selectIndexList.first())
        }
}
