/*
 * Runs CalendarAccuracyCoroutine(0) through the view model's apiRequest, then sets
 * viewModel.categories to the returned data on Success or to null on Error.
 */
package app.category

import app.allfuture.network.api.Result
import kotlinx.coroutines.CoroutineScope

class CalendarAccuracyViewModelCoroutine(private val viewModel: CategoryViewModel) {
    suspend fun run(scope: CoroutineScope) {
        val repository = viewModel.api
        val calendars = repository.apiRequest { CalendarAccuracyCoroutine(0).run() }
        when (calendars) {
            is Result.Success -> viewModel.categories.value = calendars.data
            is Result.Error -> viewModel.categories.value = null
        }
    }
}
