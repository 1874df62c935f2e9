/*
 * Holds the task-center state for its screen: a shared repository, a dataSource and LiveData
 * holders. getTaskList and the suspending extension functions in this package fill those holders
 * with results or error text. getTaskList launches its own coroutine in viewModelScope. The
 * extensions must be called from a coroutine running on the main thread, because they set
 * LiveData.value directly.
 */
package app.mine.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.PageData
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.mine.model.FeedRecordDetail
import app.mine.model.GetTaskListCoroutine
import app.user.bean.GuessInfo
import app.user.bean.RewardResult
import app.user.bean.TaskCenter
import app.user.bean.TaskRewardResult
import com.brimemex.future.marble.common.mvvm.EventLiveData
import kotlinx.coroutines.launch

class GoldViewModel : ViewModel() {
    //repository
    @JvmField val repository = ApiRepository()
    @JvmField val dataSource = FeedRecordDetail()
    @JvmField val changeRecordLiveData = MutableLiveData<PageData<GuessInfo>>()
    @JvmField val signInLiveData = MutableLiveData<RewardResult>()
    @JvmField val taskListLiveData = MutableLiveData<TaskCenter>()
    @JvmField val rewardLiveData = MutableLiveData<TaskRewardResult>()

    @JvmField val toastMessage = MutableLiveData<String>()
    @JvmField val errorMessage = MutableLiveData<String>()
    /**
     * One-shot event fired only when sendSubscribeMessage succeeds.
     */
    @JvmField val completionEvent = EventLiveData<Void>()

    fun getTaskList() {
        viewModelScope.launch {
            val result = repository.apiRequest(GetTaskListCoroutine())
            when (result) {
                is Result.Success -> {
                    taskListLiveData.value = result.data
                }

                is Result.Error -> {
                    // Task-list failures go to toastMessage rather than errorMessage, so observers
                    // of errorMessage never see them.
                    toastMessage.value = result.exception.message
                }
            }
        }
    }
}
