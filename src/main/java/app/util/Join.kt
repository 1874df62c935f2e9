package app.util

/** The callers' `list.join(",")`: the items' texts joined with the separator ("," unless given); null gives "". */
fun Iterable<*>?.join(separator: String = ","): String = StringUtils.join(this, separator)
