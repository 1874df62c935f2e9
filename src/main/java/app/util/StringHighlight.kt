package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** This text with every occurrence of each of targets drawn in color. */
fun String.highlight(color: Int, vararg targets: String): SpannableString {
    val text = SpannableString(this)
    for (target in targets) {
        if (target.isEmpty()) continue
        var start = indexOf(target)
        while (start >= 0) {
            text.setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = indexOf(target, start + target.length)
        }
    }
    return text
}

/** This text with target drawn in color. */
fun String.highlight(target: String, color: Int): SpannableString = highlight(color, target)
