/*
 * Loads and saves a channel's filter dialog settings through `FilterDialogApi`, with each call
 * wrapped by `repository.apiRequest`, and publishes the outcome as read-only LiveData. Every call
 * is launched in `viewModelScope`, so it stops when the ViewModel is cleared. Both calls report
 * failures to the same `errorMessage`, so an observer cannot tell which request failed.
 */
package app.dialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.dialog.model.FilterDialogConfig
import app.dialog.model.FilterDialogApi
import app.locale.filter.model.ChannelFilter
import app.locale.filter.model.ChannelSelection
import app.net.annotation.ServiceCreator
import app.util.Logger
import kotlinx.coroutines.launch

class DialogViewModel : ViewModel() {
    private val repository = FilterDialogConfig()
    private val dialogInfo = MutableLiveData<ChannelFilter>()
    private val errorMessage = MutableLiveData<String>()
    /**
     * Filled from the save response, not from the load.
     */
    private val dialogGroups = MutableLiveData<List<ChannelFilter.FilterOption2>>()


    /**
     * Exposed as LiveData so that observers cannot set values.
     */
    val errorMessageLiveData: LiveData<String>
        get() = errorMessage

    val dialogInfoLiveData: LiveData<ChannelFilter>
        get() = dialogInfo

    val dialogGroupsLiveData: LiveData<List<ChannelFilter.FilterOption2>>
        get() = dialogGroups


    fun getDialogInfo(channelCode: String) {
        viewModelScope.launch {
            // A service instance is created for each request; the result is either Success with
            // data or Error with an exception.
            when (val result =
                repository.apiRequest { ServiceCreator.getInstance().create(FilterDialogApi::class.java).fetchDialogInfo(channelCode) }) {

                is Result.Success -> {
                    Logger.info("DialogViewModel", "getDialogInfo Success")
                    dialogInfo.value = result.data
                }

                is Result.Error -> {
                    Logger.info("DialogViewModel", "getDialogInfo Error")
                    // `exception.message` can be null, in which case observers receive null.
                    errorMessage.value = result.exception.message
                }
            }
        }
    }


    fun saveDialogInfo(saveRequestBean: ChannelSelection) {
        viewModelScope.launch {
            // The request bean is turned into a JSON object before it is passed to `saveDialog`.
            val request = com.alibaba.fastjson.JSON.toJSON(saveRequestBean)
            when (val result =
                repository.apiRequest { ServiceCreator.getInstance().create(FilterDialogApi::class.java).saveDialog(request) }) {
                is Result.Success -> {
                    // The server's returned option list, not the saved selection, is published
                    // here.
                    dialogGroups.value = result.data
                }

                is Result.Error -> {
                    errorMessage.value = result.exception.message
                }
            }
        }
    }


}
