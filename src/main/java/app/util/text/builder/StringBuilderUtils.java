package app.util.text.builder;

/**
 * The string-building steps of the generated toString methods.
 */
public class StringBuilderUtils {

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value, the closing character and the next field's label. */
    public static void appendValue(StringBuilder builder, String value, char close, String next) {
        builder.append(value);
        builder.append(close);
        builder.append(next);
    }

    public static String appendAndBuild(StringBuilder builder, String value, char close, char end) {
        builder.append(value);
        builder.append(close);
        builder.append(end);
        return builder.toString();
    }
}
