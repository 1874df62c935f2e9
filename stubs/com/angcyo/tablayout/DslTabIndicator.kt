// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry serves: holds the drawable
// drawn under the selected tab.
package com.angcyo.tablayout

import android.graphics.drawable.Drawable

class DslTabIndicator {
    var indicatorDrawable: Drawable? = null
}
