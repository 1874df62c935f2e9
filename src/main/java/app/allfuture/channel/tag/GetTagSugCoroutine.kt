/*
 * Launch block that fetches suggestions for a keyword and stores them in tagSuggestions on
 * success.
 */
package app.allfuture.channel.tag

import app.allfuture.network.api.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GetTagSugCoroutine(
	private val viewModel: ChannelTagViewModel,
	private val keyword: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// 等待 500 毫秒后再请求
		delay(500)
		// A job cancelled during the wait never reaches this request.
		val result = viewModel.repository.apiRequest { requestTagSug(1, 50, keyword) }
		if (result is Result.Success) {
			viewModel.tagSuggestions.value = result.data
		}
	}

}
