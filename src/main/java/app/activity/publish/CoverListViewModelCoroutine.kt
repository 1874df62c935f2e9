/*
 * Requests the cover image list from ActivityApi through repo.apiRequest. On Success it posts the
 * data to listLiveData, which works from any thread. Any other result shows the server_error
 * toast.
 */
package app.activity.publish

import androidx.lifecycle.viewModelScope
import app.net.annotation.ServiceCreator
import kotlinx.coroutines.launch
import app.util.ResourceUtils
import app.util4.AppUtils2
import circle.api.ActivityApi
import com.gartanex.future.marble.R

suspend fun PublishViewModel.getCoverList() {
        val result1 = repo.apiRequest {
            ServiceCreator.getInstance().create(ActivityApi::class.java).listCoverImages()
        }
        // Any result that is not Success counts as a failure here.
        if (result1 is app.allfuture.network.api.Result.Success) {
            listLiveData.postValue(result1.data)
        } else {
            AppUtils2.showToast(ResourceUtils.getString(R.string.server_error))
        }
}

/** Loads the cover sets in the view model's scope (the cover page starts it). */
fun PublishViewModel.loadCoverSets() = viewModelScope.launch { getCoverList() }
