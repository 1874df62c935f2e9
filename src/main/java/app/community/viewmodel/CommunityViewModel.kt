/*
 * Loads paged social-feed lists for the community screens and publishes them through listLiveData,
 * or publishes a message through errorLiveData. A refresh runs the feed request alongside an
 * optional entrance request inside one coroutineScope, merges both results into a single list and
 * posts it only after both finish. A load-more requests page + 1 and posts just that page's items.
 * The page, lastResult and the reused requestBuilder are shared by all three entry points, so each
 * call continues from whatever page the previous successful response reported.
 */
package app.community.viewmodel

import androidx.lifecycle.MutableLiveData
import app.allfuture.common.paging.PageData
import app.allfuture.network.api.Result
import app.base.fragment.ScopedViewModel
import app.community.model.CommunityModel
import app.community.model.HotCircleByIdentityCoroutine
import app.community.model.HotCircleListCoroutine
import app.social.feed.model.FeedHome as CommunityBanners
import app.social.feed.model.EmptyFeedItem
import app.social.feed.model.EntranceList
import app.social.feed.model.FeedModel
import app.social.feed.model.FeedRequest
import app.social.feed.model.SocialFeedInfo
import app.mine.UserManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CommunityViewModel : ScopedViewModel() {

    val repository: CommunityModel = CommunityModel()
    private val requestBuilder = FeedRequest.CommunityRequestBuilder()

    val listLiveData = MutableLiveData<List<FeedModel>>()

    /**
     * Set from the page number in each successful response rather than counted locally, so the
     * next load-more asks for the page after the one the server actually returned.
     */
    @JvmField var page = 1

    /**
     * Holds the most recent successful page of feed data from any of the three loaders; failures
     * leave it unchanged.
     */
    @JvmField var lastResult: PageData<SocialFeedInfo>? = null

    val errorLiveData = MutableLiveData<String>()

    /**
     * On refresh, the circle entrances and the first feed page load concurrently and are merged
     * into one list; otherwise only the next page is fetched and posted alone.
     */
    fun getCircleDataList(url: String, category: String?, tags: List<Long>?, showBanner: Boolean, timestamp: Long, isRefresh: Boolean, isShowEntrances: Boolean, regionId: Int) {
        val request = if (isRefresh) {
            requestBuilder.setPage(1)
                    .setSize(20)
                    .setCategory(category)
                    .setTags(tags)
                    .setShowBanner(showBanner)
                    .setTimestamp(timestamp)
                    .setRegionId(regionId)
                    .build()
        } else {
            // Only the page is set for load-more; the other request fields stay as the shared
            // builder holds them.
            requestBuilder.setPage(page + 1).build()
        }
        launch {
            if (isRefresh) {
                page = 1
                val items = ArrayList<FeedModel>()
                // counts as failed when the entrances are not requested at all
                var requestError = !isShowEntrances
                var feedRequestError = false
                // coroutineScope suspends until both child requests finish, so the error check and
                // the post below see both outcomes.
                coroutineScope {
                    if (isShowEntrances) {
                        launch {
                            val circleResult = repository.apiRequest(HotCircleListCoroutine())
                            if (circleResult is Result.Success) {
                                if (circleResult.data.isNotEmpty()) {
                                    val entranceList = EntranceList()
                                    entranceList.setEntrances(circleResult.data)
                                    // Inserted at index 0 so the entrance row stays first even if
                                    // the feed items were already added.
                                    items.add(0, entranceList)
                                }
                            } else if (circleResult is Result.Error) {
                                requestError = true
                            }
                        }
                    }
                    launch {
                        val feedResult = repository.request(url, request)
                        if (feedResult is Result.Success) {
                            lastResult = feedResult.data
                            page = feedResult.data.page
                            items.addAll(feedResult.data.list)
                        } else if (feedResult is Result.Error) {
                            feedRequestError = true
                        }
                    }
                }
                // The error is posted only when every requested source failed. For example, with
                // isShowEntrances false and a failed feed, both flags are true and "load error" is
                // posted. With entrances shown and succeeding but the feed failing, the list is
                // still posted.
                if (requestError && feedRequestError) {
                    errorLiveData.value = "load error"
                    return@launch
                }
                // Adds an empty-state row when the feed gave no items, including when the only
                // item is the entrance row.
                if (items.isEmpty() || (items.size == 1 && items[0] is EntranceList)) {
                    items.add(EmptyFeedItem())
                }
                listLiveData.value = items
            } else {
                // A failed load-more posts the exception message and leaves page unchanged, so a
                // retry asks for the same page again.
                when (val result = repository.request(url, request)) {
                    is Result.Success<PageData<SocialFeedInfo>> -> {
                        lastResult = result.data
                        page = result.data.page
                        listLiveData.value = result.data.list
                    }
                    is Result.Error -> errorLiveData.value = result.exception.message
                }
            }
        }
    }

    /**
     * This loader builds a combined header of banners and identity-based circle entrances on
     * refresh. Category and tags are cleared in the request rather than taken from the parameters.
     */
    fun getRecommendDataList(url: String, category: String?, tags: List<Long>?, showBanner: Boolean, timestamp: Long, isRefresh: Boolean, isShowEntrances: Boolean) {
        val request = if (isRefresh) {
            requestBuilder.setPage(1)
                    .setSize(20)
                    .setCategory(null)
                    .setTags(null)
                    .setShowBanner(showBanner)
                    .setTimestamp(timestamp)
                    .build()
        } else {
            requestBuilder.setPage(page + 1).build()
        }
        launch {
            if (isRefresh) {
                page = 1
                // counts as failed when the entrances are not requested at all
                var requestError = !isShowEntrances
                var feedRequestError = false
                val items = ArrayList<FeedModel>()
                // The feed and entrance coroutines both check whether index 0 already holds the
                // header. Whichever finishes first creates the header, and the other fills in its
                // half, so at most one header sits at the front.
                coroutineScope {
                    launch {
                        when (val result = repository.request(url, request)) {
                            is Result.Success<PageData<SocialFeedInfo>> -> {
                                val banners = result.data.banners
                                if (banners.isNotEmpty()) {
                                    // The header may already exist if the entrance request
                                    // finished first and created it.
                                    if (items.size > 0 && items[0] is CommunityBanners) {
                                        val communityBanners = (items[0] as CommunityBanners)
                                        communityBanners.setBanners(banners)
                                    } else {
                                        val communityBanners = CommunityBanners()
                                        communityBanners.setBanners(banners)
                                        items.add(0, communityBanners)
                                    }
                                }
                                lastResult = result.data
                                page = result.data.page
                                items.addAll(result.data.list)
                            }
                            is Result.Error -> {
                                feedRequestError = true
                            }
                        }
                    }
                    if (isShowEntrances) {
                        launch {
                            // When no user info is available, an empty string is sent as the
                            // identity.
                            val firstIdentity = UserManager.getInstance().getUserInfo()?.firstIdentity() ?: ""
                            val entranceResult = repository.apiRequest(HotCircleByIdentityCoroutine(firstIdentity))
                            if (entranceResult is Result.Success) {
                                if (entranceResult.data.isNotEmpty()) {
                                    if (items.size > 0 && items[0] is CommunityBanners) {
                                        (items[0] as CommunityBanners).setEntranceItems(entranceResult.data)
                                    } else {
                                        val communityBanners = CommunityBanners()
                                        communityBanners.setEntranceItems(entranceResult.data)
                                        items.add(0, communityBanners)
                                    }
                                }
                            } else if (entranceResult is Result.Error) {
                                requestError = true
                            }
                        }
                    }
                }
                // As in getCircleDataList, the error is posted only when both the requested
                // entrances and the feed failed. Unlike that method, no empty-state row is added,
                // so a successful but empty result is posted as an empty list.
                if (requestError && feedRequestError) {
                    errorLiveData.value = "load error"
                    return@launch
                }
                listLiveData.value = items
            } else {
                when (val result = repository.request(url, request)) {
                    is Result.Success<PageData<SocialFeedInfo>> -> {
                        lastResult = result.data
                        page = result.data.page
                        listLiveData.value = result.data.list
                    }
                    is Result.Error -> errorLiveData.value = result.exception.message
                }
            }
        }
    }

    /**
     * This is the simplest loader, with no entrances or header. On refresh, page is reset to 1
     * before the coroutine starts, not inside it.
     */
    fun request(url: String, category: String?, tags: List<Long>?, showBanner: Boolean, timestamp: Long, isRefresh: Boolean) {
        val request = if (isRefresh) {
            page = 1
            requestBuilder.setPage(1)
                    .setSize(20)
                    .setCategory(null)
                    .setTags(null)
                    .setShowBanner(showBanner)
                    .setTimestamp(timestamp)
                    .build()
        } else {
            requestBuilder.setPage(page + 1).build()
        }
        launch {
            when (val result = repository.request(url, request)) {
                is Result.Success<PageData<SocialFeedInfo>> -> {
                    lastResult = result.data
                    // Adopts the server's page number, so the next load-more requests the page
                    // after this one.
                    page = result.data.page
                    // Posts only this page's items; callers must append them on load-more or
                    // replace the list on refresh themselves.
                    listLiveData.value = result.data.list
                }
                is Result.Error -> errorLiveData.value = result.exception.message
            }
        }
    }

}
