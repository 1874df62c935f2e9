/*
 * Runs the header fetch in viewModelScope and publishes the outcome to one of two LiveData fields:
 * the item on success, the exception message on failure. Observers such as DetailHeaderFragment
 * receive each result on the main thread, where viewModelScope runs.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import kotlinx.coroutines.launch

class DetailHeaderViewModel : ViewModel() {

    private val detailHeaderModel = DetailHeaderModel()

    val headerInfoLiveData = MutableLiveData<FeedItem>()
    val headerInfoErrorLiveData = MutableLiveData<String>()

     fun getHeaderInfo(id: Long) {
        viewModelScope.launch {
            when (val result = detailHeaderModel.getHeaderInfo(id)) {
                is Result.Success<FeedItem> -> {
                    headerInfoLiveData.value = result.data
                }
                else -> {
                    // Any result that is not Success is treated as Result.Error, and the published
                    // message may be null.
                    headerInfoErrorLiveData.value = (result as Result.Error).exception.message
                }
            }
        }
    }
}
