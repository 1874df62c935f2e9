/*
 * Runs one search in the view model's scope, with no delay and without cancelling earlier
 * searches, then publishes the result the same way search does.
 */
package app.search.viewmodel

import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import kotlinx.coroutines.launch

internal fun SearchViewModel.doSearch(
    q: Long,
    querStr: String,
    k: Int,
    l: Int
) {
    viewModelScope.launch {
        // q is passed as querExtra, k as position and l as limit.
        val result = searchModel.search(querStr, q, k, l)
        if (result is Result.Success) {
            lastResult = result.data.searchResultWithoutData
            mutableResult.value = result.data
        } else if (result is Result.Error) {
            mutableError.value = result.exception.message
        }
    }
}
