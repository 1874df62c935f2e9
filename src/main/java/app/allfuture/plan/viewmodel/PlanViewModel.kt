/*
 * Loads the hobby option groups for a plan in a coroutine tied to the view model's lifetime. On
 * success it publishes the groups to hobbyOptions, and on failure it publishes the exception
 * message to errorMessage.
 */
package app.allfuture.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.net.request.BaseModel
import app.plan.option.model.getHobbyOption
import app.plan.hobby.model.HobbyTagGroups
import kotlinx.coroutines.launch

class PlanViewModel : ViewModel(){

    val repository = BaseModel()
    val errorMessage = MutableLiveData<String>()
    @JvmField
    val hobbyOptions = MutableLiveData<HobbyTagGroups>()

    fun loadHobbyOption(planId:String?, optionType:String?){
        viewModelScope.launch {
            val result = repository.apiRequest { getHobbyOption(planId, optionType) }
            when(result){
                is Result.Success<HobbyTagGroups> -> {
                    // Assigning value directly works here because viewModelScope runs on the main
                    // dispatcher by default.
                    hobbyOptions.value = result.data
                }
                is Result.Error-> {
                    errorMessage.value  = result.exception.message
                }
            }
        }
    }
}
