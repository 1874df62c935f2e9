/*
 * Deletes one CityTag record by serializing it with JsonUtils and sending it through the view
 * model's repository; run must be called from a coroutine.
 */
package app.home.search.viewmodel

import app.allfuture.network.api.Result
import app.city.search.model.DeleteRecordSuspend
import app.city.search.model.item.CityTag
import app.json.JsonUtils

class DeleteRecordJob(
    private val viewModel: SearchViewModel,
    private val request:CityTag) {
    suspend fun run() {
        val requestBody = JsonUtils.toRequest(request)
        val result =  viewModel.repository.apiRequest {
            DeleteRecordSuspend(requestBody)
        }
        // A successful delete posts nothing, so observers only ever see failures here.
        if (result is Result.Error) {
            viewModel.errorMessage.value = result.exception.message
        }
    }
}
