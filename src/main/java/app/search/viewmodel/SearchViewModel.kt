/*
 * Holds the search screen's state: searches are debounced, and their results and error messages
 * are exposed as LiveData.
 */
package app.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.search.data.SearchModel
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel  : ViewModel() {
    internal val mutableError = MutableLiveData<String>()
    internal val searchModel = SearchModel()
    private var searchJob: Job? = null
    val error : LiveData<String> = mutableError
    internal val mutableResult = MutableLiveData<SearchResult>()
    val result : LiveData<SearchResult> = mutableResult
    /**
     * Set only on success, so an error leaves the previous value in place.
     */
    var lastResult : SearchResult? = null


/**
 * A job cancelled during its delay never calls the API, so typing three characters 100 ms apart
 * sends only the last query.
 */
fun search(q: Long, query: String) {
    // Cancel the previous pending search
    searchJob?.cancel()

    searchJob = viewModelScope.launch {
        delay(300) // wait 300ms before making the request

        // Always asks for position 1 with a limit of 20.
        val result = searchModel.search(query, q, 1, 20)
        if (result is Result.Success) {
            lastResult = result.data.searchResultWithoutData
            mutableResult.value = result.data
        } else if (result is Result.Error) {
            // A result that is neither Success nor Error changes no state.
            mutableError.value = result.exception.message
        }
    }
}

    companion object

}
