package app.util

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import app.city.search.model.item.Range
import net.sourceforge.pinyin4j.PinyinHelper
import java.net.URLDecoder
import java.util.UUID
import java.util.regex.Pattern

/**
 * Text helpers the code calls under this name: joining, trimming and decoding text, highlights and
 * emoji checks.
 */
object StringUtils {

    /** Pattern of emoji characters; EmojiFilter compiles it on first use. */
    @JvmField
    var emojiPattern: Pattern? = null

    /** Shared paint for measuring text off screen. */
    @JvmField
    val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    private val emojiChars = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
    private val tags = Regex("<[^>]*>")

    @JvmStatic
    fun join(items: Iterable<*>?, separator: String): String = items?.joinToString(separator) ?: ""

    /** A fresh unique name, for temporary files. */
    @JvmStatic
    fun randomFileName(): String = UUID.randomUUID().toString().replace("-", "")

    @JvmStatic
    fun containsEmoji(text: CharSequence?): Boolean = text != null && emojiChars.matcher(text).find()

    @JvmStatic
    fun trim(text: String?): String = text?.trim() ?: ""

    @JvmStatic
    fun trimText(text: String?): String = trim(text)

    /** Text with trailing blank lines and spaces removed. */
    @JvmStatic
    fun formatText(text: String?): String = text?.trimEnd() ?: ""

    /** Pasted text with its white space removed. */
    @JvmStatic
    fun normalize(text: String?): String = text?.replace(Regex("\\s"), "") ?: ""

    @JvmStatic
    fun normalizeText(text: String?): String = trim(text)

    /** Links with their escaped ampersands ("&amp;") made plain. */
    @JvmStatic
    fun normalizeLinks(text: String?): String = text?.replace("&amp;", "&") ?: ""

    /** Text with its markup tags removed. */
    @JvmStatic
    fun stripText(text: String?): String = text?.replace(tags, "") ?: ""

    @JvmStatic
    fun toPlainText(text: String?): String = stripText(text).trim()

    /** URL-encoded text, decoded; text that is not validly encoded comes back as it is. */
    @JvmStatic
    fun decodeText(text: String?): String {
        if (text == null) return ""
        return try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: IllegalArgumentException) {
            text
        }
    }

    /** Text made safe to pass inside a quoted script argument (URL-encoded). */
    @JvmStatic
    fun encode(text: String?): String = Uri.encode(text ?: "")

    /** A JSON body as text, without a leading byte order mark. */
    @JvmStatic
    fun readString(text: String?): String = text?.removePrefix("\ufeff") ?: ""

    /** A price without needless decimals: 12.0 gives "12", 12.50 gives "12.5". */
    @JvmStatic
    fun formatPrice(price: Double): String {
        val text = java.math.BigDecimal.valueOf(price).stripTrailingZeros().toPlainString()
        return if (text == "-0") "0" else text
    }

    /** The first letter of the pinyin of text's first character (the character itself if it has none). */
    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(text[0])
        return if (pinyin != null && pinyin.isNotEmpty()) pinyin[0].substring(0, 1) else text.substring(0, 1)
    }

    /** The value of a JavaScript string literal (as evaluateJavascript returns it), unescaped. */
    @JvmStatic
    fun unescapeJsString(text: String?): String {
        if (text == null) return ""
        val out = StringBuilder(text.length)
        var i = 0
        while (i < text.length) {
            val ch = text[i]
            if (ch != '\\' || i + 1 >= text.length) {
                out.append(ch)
                i++
                continue
            }
            val next = text[i + 1]
            i += 2
            when (next) {
                'n' -> out.append('\n')
                't' -> out.append('\t')
                'r' -> out.append('\r')
                'b' -> out.append('\b')
                'f' -> out.append('\u000c')
                'u' -> if (i + 4 <= text.length) {
                    out.append(text.substring(i, i + 4).toInt(16).toChar())
                    i += 4
                } else {
                    out.append("\\u")
                }
                else -> out.append(next)
            }
        }
        return out.toString()
    }

    @JvmStatic
    fun decodeJsString(text: String?): String = unescapeJsString(text)

    /** text with the first occurrence of targetText in color. */
    @JvmStatic
    fun highlightText(text: String, targetText: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        val start = if (targetText.isEmpty()) -1 else text.indexOf(targetText)
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + targetText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** text with every occurrence of keyword (ignoring case) in color. */
    @JvmStatic
    fun highlightKeyword(text: String?, keyword: String?, color: Int): SpannableString {
        val spannable = SpannableString(text ?: "")
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return spannable
        var start = text.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }

    /** text with each of the server's match ranges ([start, end), out-of-text ones skipped) in color. */
    @JvmStatic
    fun highlight(text: String?, ranges: List<Range>?, color: Int): SpannableString {
        val spannable = SpannableString(text ?: "")
        ranges?.forEach {
            if (it.start >= 0 && it.start < it.end && it.end <= spannable.length) {
                spannable.setSpan(ForegroundColorSpan(color), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
