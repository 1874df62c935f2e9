/*
 * Runs one search for a PagedRequest, sending page and size exactly as the caller set them, with
 * no debounce, unlike SearchViewModel.search.
 */
package app.home.search.viewmodel

import app.allfuture.network.api.Result
import app.city.search.model.SearchSuspend
import app.home.search.model.item.PagedRequest
import app.home.search.model.item.SearchPage
import app.json.JsonUtils

class DoSearchJob(
    private val viewModel: SearchViewModel,
    private val request:PagedRequest) {
    suspend fun run() {
        val requestBody = JsonUtils.toRequest(request)
        val result =  viewModel.repository.apiRequest {
            SearchSuspend(requestBody)
        }
        if (result is Result.Success<SearchPage>) {
            viewModel.pageResult.value = result.data
            // Keeps the page number from the response in viewModel.page; SearchViewModel.search
            // never updates this field.
            viewModel.page = result.data.page
        } else if (result is Result.Error) {
            viewModel.errorMessage.value = result.exception.message
        }
    }
}
