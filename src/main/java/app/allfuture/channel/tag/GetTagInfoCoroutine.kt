/*
 * Launch block that fetches one tag's detail and sets the view model's tagInfo on success,
 * ignoring any other result.
 */
package app.allfuture.channel.tag

import app.allfuture.network.api.Result
import kotlinx.coroutines.CoroutineScope

class GetTagInfoCoroutine(
	private val viewModel: ChannelTagViewModel,
	private val categoryId: Long
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val result = viewModel.repository.apiRequest { requestTagInfo(categoryId) }
		if (result is Result.Success) {
			viewModel.tagInfo.value = result.data
		}
	}

}
