/*
 * Holds the LiveData that observers read, filled by requests sent through a single ApiRepository.
 * Each fetch method here launches in viewModelScope, so it is cancelled when the view model is
 * cleared and resumes on the main thread, where setting value is allowed. The paged list fetches
 * route a result to one of two LiveData fields chosen by isNew. Most failures publish their
 * exception message to the shared errorMessage. The suspend extensions in this package also use
 * repository, mineRedDot, noticeCount and followPosition.
 */
package app.mine.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.PageData
import app.param.ParamMap
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.mine.model.GetFavorUsersCoroutine
import app.mine.model.GetFollowedTidingListCoroutine
import app.mine.model.GetNoticeListCoroutine
import app.user.bean.MessageCounter
import app.user.bean.MessageItem
import app.user.bean.NewsItem
import app.user.bean.UserProfile
import kotlinx.coroutines.launch

class NoticeViewModel : ViewModel() {
    /**
     * Must stay reachable from the package's extension functions, which call apiRequest on it
     * directly.
     */
    @JvmField val repository = ApiRepository()

    @JvmField val notices = MutableLiveData<PageData<MessageItem>>()
    @JvmField val newNotices = MutableLiveData<PageData<MessageItem>>()
    /**
     * Shared by getFollowedTidingList, getNoticeList, getFavorUsers and saveUserFollow; the value
     * can be null because an exception's message is nullable.
     */
    @JvmField val errorMessage = MutableLiveData<String>()


    fun getFollowedTidingList(pageNum: Int, pageSize: Int, isNew: Boolean) {
        viewModelScope.launch {
            val result = repository.apiRequest(GetFollowedTidingListCoroutine(pageNum, pageSize))
            if (result is Result.Success) {
                // Example: isNew=true with pageNum=1 sets only newFollowedTidings, and
                // followedTidings keeps whatever page it last held.
                if (isNew) {
                    newFollowedTidings.value = result.data
                } else {
                    followedTidings.value = result.data
                }
            } else if (result is Result.Error) {
                errorMessage.value = result.exception.message
            }
        }
    }


    @JvmField val followedTidings = MutableLiveData<PageData<NewsItem>>()
    @JvmField val newFollowedTidings = MutableLiveData<PageData<NewsItem>>()


    fun getNoticeList(pageNum: Int, pageSize: Int, isNew: Boolean) {
        viewModelScope.launch {
            val result = repository.apiRequest(GetNoticeListCoroutine(pageNum, pageSize))
            if (result is Result.Success) {
                if (isNew) {
                    newNotices.value = result.data
                } else {
                    notices.value = result.data
                }
            } else if (result is Result.Error) {
                errorMessage.value = result.exception.message
            }
        }
    }

    @JvmField val mineRedDot = MutableLiveData<MessageCounter>()

    /**
     * Set only by getNoticeCount and mineRedDot only by getMineRedDot, and neither of those
     * reports failures to errorMessage.
     */
    @JvmField val noticeCount = MutableLiveData<Long>()
    @JvmField val favorUsers = MutableLiveData<PageData<UserProfile>>()

    fun getFavorUsers(page: Int, size: Int, userMsgId: String?) {
        viewModelScope.launch {
            val param = ParamMap()
            param["page"] = page
            param["size"] = size
            // A null userMsgId is still put into the map under its key.
            param["userMsgId"] = userMsgId
            val result = repository.apiRequest(GetFavorUsersCoroutine(param))

            if (result is Result.Success) {
                favorUsers.value = result.data
            } else if (result is Result.Error) {
                errorMessage.value = result.exception.message
            }
        }
    }

    /**
     * Set by saveUserFollow after a successful save; LiveData notifies observers even when the
     * same position is set twice in a row.
     */
    @JvmField val followPosition = MutableLiveData<Int>()

}
