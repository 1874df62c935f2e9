package com.brimemex.future.marble.moudle.allFuture.common.report

import app.page.Analytics
import app.page.JsonPair

/**
 * The category page's event shorthands: a page's "show" event and its click events, each with
 * its key/value pairs, reported through the analytics facade.
 */
object TrackUtil {

    @JvmStatic
    fun trackShow(page: String, vararg params: JsonPair) = Analytics.onEvent(page, "show", *params)

    @JvmStatic
    fun trackClick(page: String, action: String, vararg params: JsonPair) = Analytics.onEvent(page, action, *params)
}
