/*
 * Checks the server's offline web resource version, guarded by WebResourceCache.mutex, and sets
 * WebResourceCache.ready from its comparison with localVersion.
 */
package app.webcache

import app.config.BaseUrlManager
import app.net.http.OkHttpClientManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject
import app.util6.s

internal class OfflineResourceChecker {

	suspend fun CoroutineScope.checkAndUpdateAsync() {
		// tryLock does not wait: if another check holds the mutex, this call returns at once,
		// before the try and its finally.
		if (!WebResourceCache.mutex.tryLock()) {
			return
		}
		try {
			val localVersion = s.A0("offline_web", "offline_web", "")
			val client = OkHttpClientManager.getInstance().httpClient;
			val request: Request;
			request = Request.Builder()
				.url(BaseUrlManager.getInstance().getBaseUrl() + "/resources/version.json")
				.get()
				.build();
			val response = client.newCall(request).execute()
			response.body?.run {
				val jsonObject = JSONObject(string())
				val serverVersion = jsonObject.getString("version")
				if (serverVersion == localVersion) {
					// 最新版本，无需更新
					WebResourceCache.ready = true
					return
				} else {
					// On a mismatch getResFileDir is called twice, once in a launched child
					// coroutine and once inline.
					WebResourceCache.ready = false
					launch {
						WebResourceCache.getResFileDir(WebResourceCache.instance)
					}
					WebResourceCache.getResFileDir(WebResourceCache.instance)
					return
				}
			}

		} catch (throwable: Throwable) {
		} finally {
			WebResourceCache.mutex.unlock()
		}
	}
}
