package app.util4

/** The text, or the replacement when the text is null or empty (AppUtils2.replaceIfEmpty). */
fun String?.replaceIfEmpty(replacement: String): String = AppUtils2.replaceIfEmpty(this, replacement)

/**
 * The text mapped by transform; empty text maps to "0", no amount (the event form turns the
 * price text into a number this way).
 */
fun String.mapIfNotEmpty(transform: Function1<String, Any?>): String = if (isEmpty()) "0" else transform(this).toString()
