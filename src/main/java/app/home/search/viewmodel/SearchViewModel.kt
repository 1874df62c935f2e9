/*
 * Holds search and search-history state for a screen: each public method launches a coroutine in
 * viewModelScope, serializes its request with JsonUtils, calls the matching suspend object through
 * repository.apiRequest, and posts the outcome to a MutableLiveData. Observers read through the
 * read-only LiveData getters, while DoSearchJob and DeleteRecordJob write straight into
 * pageResult, page and errorMessage. History results and history errors use their own separate
 * pair of fields.
 */
package app.home.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.city.search.model.GetRecordSuspend
import app.home.search.model.HomeSearchModel
import app.city.search.model.SaveRecordSuspend
import app.city.search.model.SearchSuspend
import app.city.search.model.item.CityGroup
import app.home.search.model.item.HistoryResponse
import app.home.search.model.item.KeywordRequest
import app.home.search.model.item.PagedRequest
import app.home.search.model.item.SearchPage
import app.json.JsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    /**
     * Public because DoSearchJob and DeleteRecordJob also call apiRequest on it.
     */
    val repository = HomeSearchModel()

    val pageResult: MutableLiveData<SearchPage> = MutableLiveData()

    private val recordsResult: MutableLiveData<HistoryResponse> = MutableLiveData()

    /**
     * Receives failures from search, saveRecord and both job classes.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Kept apart from errorMessage so history load failures reach only recordErrorLiveData
     * observers.
     */
    private val recordErrorMessage: MutableLiveData<String> = MutableLiveData()

    val errorMessageLiveData: LiveData<String>
        get() = errorMessage

    val recordErrorLiveData: LiveData<String>
        get() = recordErrorMessage

    val pageLiveData: LiveData<SearchPage>
        get() = pageResult

    val recordsLiveData: LiveData<HistoryResponse>
        get() = recordsResult

    /**
     * Written only by DoSearchJob; search resets the request's page to 1 but leaves this field
     * unchanged.
     */
    var page = 1
    private var searchJob: Job? = null
    fun search(request: PagedRequest) {
        // Cancelling the previous job while it still waits in delay drops that search, so rapid
        // calls collapse into one request; for example, three calls 200 ms apart send only the
        // last.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(500) // 500ms 防抖延迟
            // Overwrites the caller's request object, so every search here asks for the first page
            // of 30 items whatever was passed.
            request.page = 1
            request.size = 30
            val requestBody = JsonUtils.toRequest(request)
            val result: Result<SearchPage> = repository.apiRequest {
                SearchSuspend(requestBody)
            }
            if (result is Result.Success<SearchPage>) {
                pageResult.value = result.data
            } else if (result is Result.Error) {
                errorMessage.value = result.exception.message
            }
        }
    }

    fun loadRecord(request:CityGroup){
        viewModelScope.launch {
            val requestBody = JsonUtils.toRequest(request)
            val result = repository.apiRequest {
                GetRecordSuspend(requestBody)
            }
            if (result is Result.Success) {
                recordsResult.value = result.data
            } else if (result is Result.Error) {
                recordErrorMessage.value = result.exception.message
            }
        }
    }

    fun saveRecord(request:KeywordRequest) {
        viewModelScope.launch {
            val requestBody = JsonUtils.toRequest(request)
            val result = repository.apiRequest {
                SaveRecordSuspend(requestBody)
            }
            // Success posts nothing, and failure goes to the shared errorMessage, not
            // recordErrorMessage.
            if (result is Result.Error) {
                errorMessage.value = result.exception.message
            }
        }
    }

    companion object
}
