/*
 * Loads one day's page for date, stamps that date onto the response and each item, records the
 * neighbouring dates on the view model, then publishes the page; failures go to searchMessage
 * rather than errorMessage.
 */
package app.home.viewmodel

import app.allfuture.network.api.Result
import app.scene.model.DateRangeResponse

class RefreshCoroutine(private val viewModel: HomeViewModel, private val date:Long, private val pageSize:Int, private val source:String) {

    suspend operator fun invoke() {
        val dayWorkList =
            viewModel.feedRepository.getListByDay(
                date,
                "tap",
                pageSize,
                source
            )
        if (dayWorkList is Result.Success){
            // The cast throws ClassCastException if the repository returns any other data type.
            val response = dayWorkList.data as DateRangeResponse
            response.currentDate = date
            for (item in response.responseData){
                item.currentDate = date
            }
            // The dates are stored before feedPage changes, so they are already set when the page
            // is published.
            viewModel.prevDate = response.preDate
            viewModel.nextDate = response.nextDate
            viewModel.feedPage.value = dayWorkList.data
        }else if (dayWorkList is Result.Error) {
            viewModel.searchMessage.value = dayWorkList.exception.message
        }
    }
}
