package app.allfuture.channel.tag

import app.allfuture.network.api.Result
import kotlinx.coroutines.delay

class GetTagSugCoroutine(
	private val viewModel: ChannelTagViewModel,
	private val keyword: String
) {
	/**
	 * Cancelling during the 500 ms delay means no request is sent.
	 */
	suspend fun invokeSuspend() {
		// 等待 500 毫秒后再请求
		delay(500)
		val result = viewModel.repository.apiRequest(TagSugRequest(1, 50, keyword))
		if (result is Result.Success) {
			viewModel.tagSuggestions.value = result.data
		}
	}

}
