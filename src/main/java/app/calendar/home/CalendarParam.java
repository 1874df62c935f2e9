/*
 * Holds the fixed inputs of the date picker: the top view height, the latest selectable year,
 * month and day, and the year, month and day to open on. It is Serializable so that
 * CalendarFragment can keep it in its arguments Bundle and read it back after the system
 * re-creates the fragment. equals, hashCode and toString all use the same seven fields, so two
 * params with equal fields behave as one value.
 */
package app.calendar.home;

public final class CalendarParam implements java.io.Serializable {
    /**
     * Height given to CommonUtils.setViewHeight for the fragment's top view.
     */
    public final int topViewHeight;
    /**
     * The three max fields end the selectable range and mark the month in which the right arrow is
     * disabled.
     */
    public final int maxYear;
    public final int maxYearMonth;
    public final int maxYearDay;
    /**
     * The three selected fields choose the first month shown, the first title, and the year whose
     * tags are loaded first.
     */
    public final int selectedYear;
    public final int selectedYearMonth;


    public final int selectedYearDay;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CalendarParam(topViewHeight=");
        int value = this.topViewHeight;
        builder = builder.append(value).append(", maxYear=");
        value = this.maxYear;
        builder = builder.append(value).append(", maxYearMonth=");
        value = this.maxYearMonth;
        builder = builder.append(value).append(", maxYearDay=");
        value = this.maxYearDay;
        builder = builder.append(value).append(", selectedYear=");
        value = this.selectedYear;
        builder = builder.append(value).append(", selectedYearMonth=");
        value = this.selectedYearMonth;
        builder = builder.append(value).append(", selectedYearDay=");
        value = this.selectedYearDay;
        return builder.append(value).append(')').toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and int overflow wraps around.
        // For example, topViewHeight 1 with all other fields 0 gives 31^6 = 887503681.
        int result = this.topViewHeight;
        result = result * 31 + this.maxYear;
        result = result * 31 + this.maxYearMonth;
        result = result * 31 + this.maxYearDay;
        result = result * 31 + this.selectedYear;
        result = result * 31 + this.selectedYearMonth;
        return result * 31 + this.selectedYearDay;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the result is true only for another
        // CalendarParam whose seven fields all match; null and other types give false.
        if (this != other) {
            if (other instanceof CalendarParam) {
                CalendarParam param = (CalendarParam)other;
                if (this.topViewHeight == param.topViewHeight && this.maxYear == param.maxYear && this.maxYearMonth == param.maxYearMonth && this.maxYearDay == param.maxYearDay && this.selectedYear == param.selectedYear && this.selectedYearMonth == param.selectedYearMonth && this.selectedYearDay == param.selectedYearDay) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public CalendarParam(int topViewHeight, int maxYear, int maxYearMonth, int maxYearDay, int selectedYear, int selectedYearMonth, int selectedYearDay) {
        this.topViewHeight = topViewHeight;
        this.maxYear = maxYear;
        this.maxYearMonth = maxYearMonth;
        this.maxYearDay = maxYearDay;
        this.selectedYear = selectedYear;
        this.selectedYearMonth = selectedYearMonth;
        this.selectedYearDay = selectedYearDay;
    }
}
