/*
 * Saves a ChildInfo by converting it to request parameters and sending them through the
 * repository, then updates followStatusLiveData on success or errorMessage on failure.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.user.bean.ChildInfo
import app.mine.model.SaveKidsInformationContinuation
import app.json.JsonUtils

class SaveKidsInformationTask(
    private val viewModel: MineViewModel,
    private val kidsInfo: ChildInfo
) {
    suspend fun execute() {

        // 将 ChildInfo 对象转换为请求参数
        val params = JsonUtils.toRequest(kidsInfo)

        // Conversion runs first, so if it throws, no request is sent and neither value changes.
        when (val result=viewModel.repository.apiRequest(
            SaveKidsInformationContinuation(params)
        )) {
            is Result.Success -> viewModel.followStatusLiveData.value = result.data
            is Result.Error -> viewModel.errorMessage.value = result.exception.message
            else -> {}
        }
    }
}
