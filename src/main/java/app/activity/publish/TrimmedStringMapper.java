/*
 * A single shared Function1 that maps a string to its trimmed copy through Kotlin's
 * StringsKt.trim.
 */
package app.activity.publish;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrimmedStringMapper extends Lambda implements Function1 {
    public static final TrimmedStringMapper INSTANCE = new TrimmedStringMapper();

    public TrimmedStringMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        // A null string throws before it is trimmed.
        Intrinsics.checkNotNullParameter(it, "it");
        // Only leading and trailing whitespace is removed: "  a b " becomes "a b", with the inner
        // space kept.
        return kotlin.text.StringsKt.trim(it).toString();
    }
}
