/*
 * Reports like and transmit actions to the server and publishes the outcome through two LiveData
 * fields. like and transmit only choose an endpoint path. pushSocialBehavior launches the request
 * in viewModelScope and runs SocialBehaviorPushCoroutine through the repository's apiRequest. It
 * then posts either the reply or the error text.
 */
package app.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.SocialAction
import app.allfuture.network.api.Result
import app.base.fragment.ScopedViewModel
import kotlinx.coroutines.launch

class SocialBehaviorViewModel : ScopedViewModel() {

    companion object
    
    // 操作仓库
    private val repository: ActionOperation = ActionOperation()
    
    // 错误通知
    val errorLiveData: MutableLiveData<String> = MutableLiveData()
    
    // 操作结果
    val resultLiveData: MutableLiveData<Pair<Any?, Int>> = MutableLiveData()

    fun like(attach: Any, behaviorRequest: SocialAction) {
        pushSocialBehavior("/api/m/future/social/v1/y/like/send", attach, behaviorRequest)
    }
    
    fun transmit(attach: Any?, behaviorRequest: SocialAction) {
        pushSocialBehavior("/api/m/future/social/v1/y/transmit/send", attach, behaviorRequest)
    }

    /**
     * The attach object is never sent to the server. It is only echoed back in resultLiveData,
     * paired with the reply, so the observer can tell which item the result belongs to.
     */
    fun pushSocialBehavior(behaviorPath: String, attach: Any?, behaviorRequest: SocialAction) {
        // 在 viewModelScope 中发送行为请求
        viewModelScope.launch {
            val result = repository.apiRequest(SocialBehaviorPushCoroutine(behaviorPath, behaviorRequest)::invoke)
            when (result) {
                is Result.Success -> {
                    resultLiveData.value = Pair(attach, result.data)
                }
                
                is Result.Error -> {
                    errorLiveData.value = result.exception.message
                }
            }
        }
    }
}
