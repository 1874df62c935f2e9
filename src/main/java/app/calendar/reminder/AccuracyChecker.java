/*
 * Ranks accuracy names, finer ones higher, and reports whether a time info's accuracy ranks at or
 * above a required one.
 */
package app.calendar.reminder;

import java.util.HashMap;

import app.allfuture.common.paging.TimeInfo;

public final class AccuracyChecker {

    public static final HashMap<String, Integer> timeAccuracyMap = new HashMap<>();

    // True if the time info is at least as precise as the given accuracy.
    public static final boolean containAccuracy(TimeInfo timeInfo, String accuracy) {
        // Filled lazily on the first call.
        if (timeAccuracyMap.isEmpty()) {
            timeAccuracyMap.put("MINUTE", 9);
            timeAccuracyMap.put("DAY", 8);
            timeAccuracyMap.put("MONTH", 7);
            timeAccuracyMap.put("YEAR", 6);
            timeAccuracyMap.put("YEAR_LONG", 5);
        }

        Integer timeValue = timeAccuracyMap.get(timeInfo.getAccuracy());
        // An unknown accuracy ranks 0, and an unknown requirement ranks -1, which any time info
        // meets; e.g. DAY (8) against MONTH (7) gives true.
        int timeRank = timeValue == null ? 0 : timeValue;

        Integer requiredRank = timeAccuracyMap.get(accuracy);
        if (requiredRank == null) {
            requiredRank = -1;
        }

        return timeRank >= requiredRank;
    }
}
