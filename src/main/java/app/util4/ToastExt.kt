package app.util4

/** Shows this text as a toast (AppUtils2.showToast). */
fun String.show() = AppUtils2.showToast(this)

/** Shows the string resource as a toast (AppUtils2.showToast). */
fun toast(resId: Int) = AppUtils2.showToast(resId)
