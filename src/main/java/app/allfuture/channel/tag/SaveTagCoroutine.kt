/*
 * Launch block that saves a tag by name and publishes the returned value to selectedCategoryId.
 */
package app.allfuture.channel.tag

import app.allfuture.network.api.Result
import kotlinx.coroutines.CoroutineScope

class SaveTagCoroutine(
	private val viewModel: ChannelTagViewModel,
	private val tagName: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {


			val result = viewModel.repository.apiRequest { saveTag(tagName) }
			if (result is Result.Success) {
				viewModel.selectedCategoryId.value = result.data
			} else {
				// Set on each failure, so observers hear every one.
				viewModel.saveFailed.value = 1
			}

	}

}
