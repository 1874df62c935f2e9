/*
 * Loads a category's info through TemplatePageModel in viewModelScope and publishes the outcome on
 * one of two LiveData fields: the CategoryBean on success, or a fixed error string otherwise.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean

import app.allfuture.network.api.Result

import kotlinx.coroutines.launch

class TemplateFeedViewModel : ViewModel() {
    private val templateModel = TemplatePageModel()
    val categoryInfoLiveData: MutableLiveData<CategoryBean> = MutableLiveData()
    val categoryInfoErrorLiveData: MutableLiveData<String> = MutableLiveData()


    /**
     * Each call starts its own coroutine; assigning value directly works because viewModelScope
     * runs on the main dispatcher, and every non-Success result goes to the error LiveData.
     */
    fun getCategoryInfo(id: Long, homeNode: Boolean = true, regionId: Int = 0) {
        viewModelScope.launch {
            val data = templateModel.requestCommonCategoryInfo(id, homeNode, regionId)
            if (data is Result.Success) {
                categoryInfoLiveData.value = data.data
            } else {
                categoryInfoErrorLiveData.value = "error"
            }
        }
    }
}
