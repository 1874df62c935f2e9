/*
 * Gets search suggestions through SearchSuggestApi, wrapped in ApiRepository.apiRequest so callers
 * receive a Result of SearchResult.
 */
package app.search.data

import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.net.annotation.ServiceCreator
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult
import search.api.SearchSuggestApi

class SearchModel  : ApiRepository() {
   suspend fun search(querStr : String , querExtra : Long ,position: Int, limit: Int): Result<SearchResult> {
        return apiRequest {
            // Arguments go in this order: query text, the extra long value, position, then limit.
            ServiceCreator.getInstance().create(SearchSuggestApi::class.java).fetchSuggestions(querStr,querExtra,position,limit)
        }
    }
}
