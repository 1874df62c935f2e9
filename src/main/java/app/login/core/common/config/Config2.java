package app.login.core.common.config;

/**
 * Settings of the one-click login page's styling: debug turns on its error and warning log lines.
 */
public class Config2 {
    public static boolean debug = false;
}
