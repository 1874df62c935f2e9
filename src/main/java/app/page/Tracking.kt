package app.page

/** Reports a button click on the page named by this string. */
fun String.track(vararg params: JsonPair) = Analytics.onEvent(this, "btnclick", *params)

/** Reports that the dialog named by this string was shown. */
fun String.showDialog(vararg params: JsonPair) = Analytics.onEvent(this, "show", *params)

/** Reports an action (okclick, cancelclick ...) taken in the dialog named by this string. */
fun String.trackDialog(actionType: String, vararg params: JsonPair) = Analytics.onEvent(this, actionType, *params)
