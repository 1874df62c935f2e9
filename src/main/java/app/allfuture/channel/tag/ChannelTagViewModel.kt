/*
 * Holds the tag screen's state as LiveData that observers read. Coroutines in viewModelScope call
 * the shared repository and publish only Result.Success data, so failures leave the previous value
 * unchanged.
 */
package app.allfuture.channel.tag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tag.CommonTag
import app.allfuture.common.paging.PageData
import app.allfuture.network.api.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChannelTagViewModel : ViewModel() {

	@JvmField
	var getTagSugJob: Job? = null
	/**
	 * Internal so the coroutine classes in this package can reach it, and built on first use.
	 */
	internal val repository by lazy { ChannelTagRepository() }
	val recommendTags = MutableLiveData<List<CommonTag>>()
	val tagSuggestions = MutableLiveData<PageData<CommonTag>?>()
	val tagInfo = MutableLiveData<CommonTag>()
	val selectedCategoryId = MutableLiveData<Long>()
	val saveFailed = MutableLiveData<Int>()
	/**
	 * 获取推荐标签
	 */
	fun getRecommendTags(excludeCategoryId: Long, refresh: Boolean) {
		viewModelScope.launch {
			val result = repository.apiRequest { requestRecommendTags(excludeCategoryId, refresh) }
			if (result is Result.Success) {
				recommendTags.value = result.data
			}
		}
	}


	/** Loads the detail of one tag into tagInfo. */
	fun getTagInfo(id: Long) {
		// The object itself is the launch block.
		viewModelScope.launch(block = GetTagInfoCoroutine(this, id))
	}
}
