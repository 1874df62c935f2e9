/*
 * Builds a styled price string from a string resource: the formatted price is bold and colored,
 * its first character drawn at 14 dp and the rest at 18 dp, and an optional final suffix character
 * is drawn at 12 dp, in its own color and unbolded.
 */
package app.calendar.reminder;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.util3.Utils;
import app.util.StringUtils;
import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

public final class PriceFormatter {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    // Bits 2, 4 and 8 of mask put the matching arguments back to their defaults.
    public static SpannableStringBuilder formatPrice(PriceFormatter formatter, double price, Integer priceColor, Integer suffixColor, boolean withSuffix, int mask) {
        if ((mask & 2) != 0) {
            priceColor = null;
        }

        if ((mask & 4) != 0) {
            suffixColor = null;
        }

        if ((mask & 8) != 0) {
            withSuffix = true;
        }

        int contentColor = 0;
        // The price text from StringUtils.formatPrice is filled into whichever resource is chosen
        // as its single format argument.
        String content = ResourceUtils.getString(withSuffix ? R.string.all_future_price : R.string.all_future_price1);
        content = Utils.formatChecked(new Object[]{StringUtils.formatPrice(price)}, 1, content, "java.lang.String.format(format, *args)");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int length = content.length();
        // With a suffix the last character is left out of the price spans, e.g. a length of 7
        // gives priceEnd 6, leaving index 6 for the suffix.
        int priceEnd = length;
        if (withSuffix) {
            priceEnd = length - 1;
        }

        ForegroundColorSpan priceColorSpan;
        if (priceColor != null) {
            contentColor = priceColor;
            priceColorSpan = new ForegroundColorSpan(contentColor);
        } else {
            priceColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF4555));
        }

        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a span's start joins it
        // and text at its end does not.
        builder.setSpan(priceColorSpan, 0, priceEnd, 17);
        // Splitting sizes at index 1 makes the first character 14 dp and the rest of the price 18
        // dp.
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, 17);
        builder.setSpan(new AbsoluteSizeSpan(18, true), 1, priceEnd, 17);
        if (withSuffix) {
            builder.setSpan(new AbsoluteSizeSpan(12, true), priceEnd, content.length(), 17);
            ForegroundColorSpan suffixColorSpan;
            if (suffixColor != null) {
                contentColor = suffixColor;
                suffixColorSpan = new ForegroundColorSpan(contentColor);
            } else {
                suffixColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_999999));
            }

            builder.setSpan(suffixColorSpan, priceEnd, content.length(), 17);
            // The suffix gets a normal typeface with fake bold cleared, so it stays regular
            // whatever the paint carries; the bold span below stops at priceEnd.
            builder.setSpan(new NoBoldStyleSpan(0), priceEnd, content.length(), 17);
        }

        // StyleSpan(1) is Typeface.BOLD, covering the price but not the suffix.
        builder.setSpan(new StyleSpan(1), 0, priceEnd, 17);
        return builder;
    }
}
