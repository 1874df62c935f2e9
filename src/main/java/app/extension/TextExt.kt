package app.extension

import app.util4.AppUtils2

/** text, or replacement when text is null or empty. */
fun replaceIfEmpty(text: String?, replacement: String): String = AppUtils2.replaceIfEmpty(text, replacement)
