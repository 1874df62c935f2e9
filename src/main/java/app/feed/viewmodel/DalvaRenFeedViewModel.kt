/*
 * Loads one page of the game feed in a viewModelScope coroutine and publishes it to either the
 * feeds or the history LiveData, chosen by request.isHistory(). On the first page of the current
 * feed, a banner request runs first and its entries become one leading BannerItem. The two
 * requests run in sequence, and a banner failure does not stop the feed request. The feed and
 * historyFeed fields keep the gameFeedWithoutData of the latest successful page of each kind.
 */
package app.feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.HomeRequest
import app.allfuture.network.api.Result
import app.feed.dto.BannerItem
import app.ext.toRequest
import app.feed.dto.FeedItem2
import app.feed.dto.GameFeed
import app.feed.model.BannerCall
import app.feed.model.BoardRepository
import app.feed.model.GameFeedCall
import kotlinx.coroutines.launch

class DalvaRenFeedViewModel : ViewModel() {

    private val repository = BoardRepository()
    /**
     * Set only after a successful non-history page; a failed request leaves the previous value in
     * place.
     */
    var feed: GameFeed? = null
    var historyFeed: GameFeed? = null

    private val mutableError = MutableLiveData<String?>()
    private val mutableFeeds = MutableLiveData<List<FeedItem2>>()
    private val mutableHistory = MutableLiveData<List<FeedItem2>>()

    val error: LiveData<String?> = mutableError
    val feeds: LiveData<List<FeedItem2>> = mutableFeeds
    val history: LiveData<List<FeedItem2>> = mutableHistory

    fun loadGameFeed(request: HomeRequest, fromStartPage: Boolean) {
        viewModelScope.launch {
            // A new list per call, so each posted value holds only this page's banner and items,
            // never earlier pages.
            val allItems = mutableListOf<FeedItem2>()
            // The banner is only shown on the first page of the current (non-history) feed
            if (fromStartPage && !request.isHistory()) {
                val bannerResult = repository.apiRequest {
                    BannerCall("game").call()
                }
                if (bannerResult is Result.Success<*>) {
                    val banners = bannerResult.data as List<*>
                    // An empty banner list adds no BannerItem, so the page starts directly with
                    // feed items.
                    if (banners.isNotEmpty())
                        allItems.add(BannerItem(banners))
                } else if (bannerResult is Result.Error) {
                    // The feed request below still runs after this, so an error can be followed by
                    // a feeds update.
                    mutableError.postValue(bannerResult.exception.message)
                }
            }

            val body = request.toRequest()
            val feedResult = repository.apiRequest {
                GameFeedCall(body!!).call()
            }
            if (feedResult is Result.Success<*>) {
                val gameFeed = feedResult.data as GameFeed
                if (request.isHistory()) {
                    historyFeed = gameFeed.gameFeedWithoutData
                    // A null list still posts allItems, which then holds only the banner, if there
                    // is one.
                    gameFeed.list?.let { allItems.addAll(it) }
                    // postValue keeps only the latest value if several posts arrive before the
                    // main thread delivers them.
                    mutableHistory.postValue(allItems)
                } else {
                    feed = gameFeed.gameFeedWithoutData
                    gameFeed.list?.let { allItems.addAll(it) }
                    mutableFeeds.postValue(allItems)
                }
            } else if (feedResult is Result.Error) {
                mutableError.postValue(feedResult.exception.message)
            }
        }
    }

}
