/*
 * Drives the follow list and follow saving for its screen. Each public method launches a coroutine
 * in viewModelScope, calls the shared repository and then writes either a result holder or
 * errorMessage. So each call ends with one of the two updated. Request parameters are built as
 * fastjson objects before being wrapped in the request classes.
 */
package app.mine.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.PageData
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.mine.model.GetFollowListCoroutine
import app.mine.model.SaveUserFollowContinuation
import app.scene.model.GoldenChannelGroups
import app.user.bean.AttentionRelation
import app.user.bean.FollowRelation
import app.user.bean.MessageCounter
import app.user.bean.NewsItem
import app.user.bean.ChildInfo as RecommendInfo
import app.user.bean.RedPacketSwitch
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch

class MineViewModel : ViewModel() {
    //repository
    @JvmField val repository = ApiRepository()
    @JvmField val userProfileLiveData = MutableLiveData<GoldenChannelGroups>()
    @JvmField val errorMessage = MutableLiveData<String>()
    /**
     * Carries the list position passed to saveUserFollow, not a value returned by the server.
     */
    @JvmField val followSavedLiveData = MutableLiveData<Int>()


    @JvmField val followListLiveData = MutableLiveData<PageData<FollowRelation>>()
    fun getFollowList(
        attentionType: Int?,
        followType: Int,
        page: Int,
        size: Int,
        userId: Long?
    ) {
        viewModelScope.launch {
            val params = JSONObject()
            // attentionType is put even when null, while userId below is added only when non-null,
            // so the two absent cases reach the request differently.
            params.put("attentionType", attentionType)
            params.put("followType", followType)
            params.put("page", page)
            params.put("size", size)
            userId?.let { params.put("userId", userId) }
            val result = repository.apiRequest(GetFollowListCoroutine(params))
            when (result) {
                is Result.Success -> {
                    // Each call replaces the held page rather than appending to the previous one.
                    followListLiveData.value = result.data
                }

                is Result.Error -> {
                    errorMessage.value = result.exception.message
                }
            }
        }
    }

    /**
     * Serialises the relation with fastjson. On success it publishes the caller's position rather
     * than any server data, so the observer knows which row to update.
     */
    fun saveUserFollow(saveUserFollowingRequest: AttentionRelation, position: Int) {
        viewModelScope.launch {
            val params = JSON.toJSON(saveUserFollowingRequest)
            val result = repository.apiRequest(SaveUserFollowContinuation(params))
            when (result) {
                is Result.Success -> {
                    followSavedLiveData.value = position
                }

                is Result.Error -> {
                    errorMessage.value = result.exception.message
                }
            }
        }
    }


    @JvmField val exchangeLiveData = MutableLiveData<PageData<NewsItem>>()
    @JvmField val toastMessage = MutableLiveData<String>()
    @JvmField val userInfoLiveData = MutableLiveData<MessageCounter>()
    @JvmField val fansLiveData = MutableLiveData<RedPacketSwitch>()
    @JvmField val recommendLiveData = MutableLiveData<RecommendInfo>()
    @JvmField val followStatusLiveData = MutableLiveData<Boolean>()
}
