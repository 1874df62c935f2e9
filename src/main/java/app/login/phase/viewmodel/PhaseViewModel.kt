/*
 * Runs the channel-list and preference-save calls in the view model's coroutine scope and reports
 * each outcome through LiveData fields that the UI observes. Both calls go through the shared
 * repository's apiRequest, which yields a Result. Successes and errors land in separate fields.
 */
package app.login.phase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.login.phase.data.ChannelListCoroutine
import app.login.phase.data.PhaseModel
import app.login.phase.data.SaveUserPrefCoroutine
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import kotlinx.coroutines.launch
import position.channel.bean.ChannelIdentityBean

class PhaseViewModel : ViewModel() {

    val repository = PhaseModel()

    @JvmField val channelList = MutableLiveData<List<GoldenPositionBean>>()

    val channelError = MutableLiveData<String>()

    @JvmField val saveResult = MutableLiveData<String>()

    @JvmField val saveError = MutableLiveData<String>()

    fun loadChannelList(gender: String, identity: String) {
        // Jobs launched here are cancelled when the view model is cleared, so no result is posted
        // after that.
        viewModelScope.launch {
            val result = repository.apiRequest { ChannelListCoroutine(gender, identity).fetch() }
            // Only Success and Error are handled, so any other Result leaves every field
            // unchanged.
            if (result is Result.Success) {
                channelList.value = result.data
            } else if (result is Result.Error) {
                channelError.value = result.exception.message
            }
        }
    }

    fun saveUserPref(request: ChannelIdentityBean) {
        viewModelScope.launch {
            val result = repository.apiRequest { SaveUserPrefCoroutine(request).save() }
            if (result is Result.Success) {
                saveResult.value = "成功"
            } else if (result is Result.Error) {
                saveError.value = "保存用户信息失败"
            }
        }
    }
}
