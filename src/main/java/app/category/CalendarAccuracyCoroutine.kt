/*
 * Builds a CalendarApi service and suspends on getMapCalendar with the accuracy given at
 * construction.
 */
package app.category

import app.category.api.CalendarApi
import app.net.annotation.ServiceCreator

class CalendarAccuracyCoroutine(private val accuracy: Int) {
    suspend fun run() =
        ServiceCreator.getInstance().create(CalendarApi::class.java).getMapCalendar(accuracy)
}
