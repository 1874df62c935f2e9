package app.category

import app.allfuture.network.api.Result
import kotlinx.coroutines.launch

/**
 * Loads the map categories in the view model's scope and posts them to categories; a failed
 * request sets null (the same steps as the pending CalendarAccuracyViewModelCoroutine).
 */
fun CategoryViewModel.launchScope() {
    launch {
        when (val calendars = api.apiRequest { CalendarAccuracyCoroutine(0).run() }) {
            is Result.Success -> categories.value = calendars.data
            is Result.Error -> categories.value = null
        }
    }
}
