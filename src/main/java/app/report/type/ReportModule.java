/*
 * Defines numeric report module ids and maps a type string to one of them.
 */
package app.report.type;

import kotlin.jvm.internal.Intrinsics;

public final class ReportModule {
    public static final int REPORT_MODULE_GUESS = 10;
    public static final int REPORT_MODULE_CIRCLE = 20;
    public static final int REPORT_MODULE_EXPERT = 30;
    public static final int REPORT_MODULE_RECOMMEND = 40;
    public static final int REPORT_MODULE_CHANNEL = 50;
    public static final int REPORT_MODULE_ACTIVITY = 60;
    public static final int REPORT_MODULE_COMMENT = 70;
    public static final int REPORT_MODULE_POLL = 80;

    /**
     * Switches on the string's hashCode and then confirms with equals, so only the exact strings
     * activity, expert, circle, vote and guess are mapped. Any other string, even one with the
     * same hash, returns 20. For example, vote gives 80, expert gives 30 and comment gives 20; a
     * null type throws.
     */
    public static final int getModuleId(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        int moduleId = 20;
        switch (type.hashCode()) {
            case -1655966961:
                if (type.equals("activity")) {
                    moduleId = 60;
                }
                break;
            case -1289163222:
                if (type.equals("expert")) {
                    moduleId = 30;
                    return moduleId;
                }
                break;
            case -1360216880:
                if (type.equals("circle")) {
                    return moduleId;
                }
                break;
            case 3625706:
                if (type.equals("vote")) {
                    moduleId = 80;
                }
                break;
            case 98708951:
                if (type.equals("guess")) {
                    moduleId = 10;
                }
        }

        return moduleId;
    }
}
