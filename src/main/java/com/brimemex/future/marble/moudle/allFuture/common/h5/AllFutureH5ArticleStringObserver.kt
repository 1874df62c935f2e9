/*
 * A single shared observer that dismisses the common loading indicator whenever a String value
 * arrives, null included.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import androidx.lifecycle.Observer
import app.util6.CommonUtils

object AllFutureH5ArticleStringObserver : Observer<String>{
    override fun onChanged(value: String?) {
        CommonUtils.dismissLoading()
    }
}
