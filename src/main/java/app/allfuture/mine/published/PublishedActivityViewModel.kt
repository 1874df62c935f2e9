/*
 * Loads and deletes the user's published activities, reporting results to the screen through
 * LiveData. loadPublishedActivities fetches one page through ApiRepository and publishes either
 * the PageData or the error message. deletePublishedActivity sends a delete request and, on
 * success, publishes the row position and the id it used. Each request runs in viewModelScope, so
 * it is cancelled when the ViewModel is cleared. The results are set with .value from that
 * main-thread scope.
 */
package app.allfuture.mine.published

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.PageData
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.mine.model.DeletePublishedActivityCoroutine
import app.mine.model.GetPublishedActivityCoroutine
import app.param.ParamMap
import app.user.bean.ActivityInfo
import app.util.ResourceUtils
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import kotlinx.coroutines.launch

class PublishedActivityViewModel : ViewModel() {
    private val repository = ApiRepository()

    private val _publishedActivities = MutableLiveData<PageData<ActivityInfo>>()
    val publishedActivities: LiveData<PageData<ActivityInfo>> get() = _publishedActivities

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _deletedPosition = MutableLiveData<Int>()
    val deletedPosition: LiveData<Int> get() = _deletedPosition

    private val _deleteError = MutableLiveData<String>()
    val deleteError: LiveData<String> get() = _deleteError

    /**
     * Holds the auditId that was passed to the delete call, not originalActivityId, so observers
     * should match rows by audit id.
     */
    private val _deletedActivityId = MutableLiveData<Long?>()
    val deletedActivityId: LiveData<Long?> get() = _deletedActivityId

    /**
     * position is never sent to the server; it is only handed back on success so the list can
     * remove that row.
     */
    fun deletePublishedActivity(auditId: Long?, auditStatus: String, originalActivityId: Long?, position: Int) {
        viewModelScope.launch {
            val paramMap = ParamMap().apply {
                put("auditId", auditId)
                put("auditStatus", auditStatus)
                put("originalActivityId", originalActivityId)
            }
            val result = repository.apiRequest(DeletePublishedActivityCoroutine(paramMap))
            when (result) {
                is Result.Success -> {
                    // Position is published before the id, so an observer of both sees the
                    // position change first.
                    _deletedPosition.value = position
                    _deletedActivityId.value = auditId
                    AppUtils2.showToast(ResourceUtils.getString(R.string.deleted_success))
                }
                is Result.Error -> {
                    // The exception message can be null, so deleteError observers may receive
                    // null. The same holds for errorMessage below.
                    _deleteError.value = result.exception.message
                    AppUtils2.showToast(ResourceUtils.getString(R.string.deleted_failure))
                }
            }
        }
    }

    /**
     * Each successful page replaces the previous PageData instead of being appended, so any
     * merging of pages must be done by the observer.
     */
    fun loadPublishedActivities(pageNum: Int, pageSize: Int) {
        viewModelScope.launch {
            val result = repository.apiRequest(GetPublishedActivityCoroutine(pageNum, pageSize))
            when (result) {
                is Result.Success -> {
                    val pageData = result.data
                    _publishedActivities.value = pageData
                }
                is Result.Error -> {
                    _errorMessage.value = result.exception.message
                }
            }
        }
    }
}
