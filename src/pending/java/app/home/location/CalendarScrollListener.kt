/*
 * Reports a datebar scroll event on every RecyclerView scroll callback, whatever the direction or
 * distance.
 */
package app.home.location

import androidx.recyclerview.widget.RecyclerView
import app.common.report.reportEvent

class CalendarScrollListener: RecyclerView.OnScrollListener() {

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        reportEvent("datebar", "scroll")

    }
}
