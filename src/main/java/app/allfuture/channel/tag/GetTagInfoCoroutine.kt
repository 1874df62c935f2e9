package app.allfuture.channel.tag

import app.allfuture.network.api.Result

class GetTagInfoCoroutine(
	private val viewModel: ChannelTagViewModel,
	private val categoryId: Long
) {
	/**
	 * Must resume on the main thread, since tagInfo.value is set directly.
	 */
	suspend fun invokeSuspend() {
		val result = viewModel.repository.apiRequest(TagInfoRequest(categoryId))
		if (result is Result.Success) {
			viewModel.tagInfo.value = result.data
		}
	}

}
