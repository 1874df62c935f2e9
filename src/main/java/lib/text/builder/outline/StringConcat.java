package lib.text.builder.outline;

/**
 * Appends several pieces to a StringBuilder in one call.
 */
public class StringConcat {
    public static StringBuilder appendThree(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c);
    }

    public static StringBuilder appendFour(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    public static String appendTwoAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
