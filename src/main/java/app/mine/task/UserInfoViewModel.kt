/*
 * Fetches and edits the user profile through the repository, running each call in viewModelScope
 * and publishing the outcome to LiveData for the UI. Loads end in userInfoLiveData or
 * errorMessage, while edits report only a boolean in saveResult. Values are set through value,
 * which relies on viewModelScope running on the main thread.
 */
package app.mine.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.mine.UserManager
import app.mine.model.GetUserInfoContinuation
import app.mine.model.UpdateUserInfoContinuation
import app.allfuture.network.api.ApiRepository as UserInfoRepository
import app.mine.model.params.UserInfoParams
import app.json.JsonUtils
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {

    private val repository = UserInfoRepository()
    @JvmField val userInfoLiveData = MutableLiveData<UserInfo?>()
    @JvmField val errorMessage = MutableLiveData<String?>()
    @JvmField val saveResult = MutableLiveData<Boolean?>()
    /**
     * YearListRequest fills this with the year choices for a picker.
     */
    @JvmField val pickerValues = MutableLiveData<List<Int>?>()

    /**
     * A null userId loads the signed-in user, whose info is also stored in UserManager; a given id
     * only updates the LiveData.
     */
    fun loadUserInfo(userId: Long? = null) {
        viewModelScope.launch {
            when (val result = repository.apiRequest(GetUserInfoContinuation(userId))) {
                is Result.Success -> {
                    if (userId == null) {
                        UserManager.getInstance().saveUserInfo(result.data)
                    }
                    userInfoLiveData.value = result.data
                }
                is Result.Error -> {
                    // Only the exception's message is kept, and that message can itself be null.
                    errorMessage.value = result.exception.message
                }
            }
        }
    }

    fun modifyUserInfo(params: String, type: String) {
        viewModelScope.launch {
            val userInfoParams = UserInfoParams()
            // The type string picks the single field that carries params and is also copied into
            // the type field.
            when(type) {
                "SIGNATURE" -> {
                    userInfoParams.summary = params
                    userInfoParams.type = "SIGNATURE"
                }
                "NAME" -> {
                    userInfoParams.userName = params
                    userInfoParams.type = "NAME"
                }
                "IMAGE" -> {
                    userInfoParams.avatar = params
                    userInfoParams.type = "IMAGE"
                }
                "BIRTHDAY" -> {
                    userInfoParams.birthday = params
                    userInfoParams.type = "BIRTHDAY"
                }
                "GENDER" -> {
                    userInfoParams.gender = params
                    userInfoParams.type = "GENDER"
                }
            }
            val request = JsonUtils.toRequest(userInfoParams)
            // Success posts true and an error posts false; the cause of the error is not passed
            // on.
            when (repository.apiRequest(UpdateUserInfoContinuation(request))) {
                is Result.Success -> {
                   saveResult.value = true
                }
                is Result.Error -> {
                    saveResult.value = false
                }
            }
        }
    }
}
