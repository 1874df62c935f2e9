/*
 * Holds one shared formatter that renders dates as year.month.day under the China locale.
 */
package allfuture.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final DateFormats INSTANCE = null;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
}
