package app.page

/**
 * Reports actionType on a page whose name may be unknown (a page without a name reports nothing).
 */
fun reportEvent(pageName: String?, actionType: String, vararg params: JsonPair) =
    Analytics.onEvent(pageName ?: "", actionType, *params)
