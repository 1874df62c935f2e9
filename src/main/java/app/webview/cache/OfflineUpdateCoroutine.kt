/*
 * Fetches the server's resource version and compares it with the stored one: a mismatch clears the
 * resource cache, a match marks the cache ready on the main thread. The cache's shared mutex lets
 * only one check run at a time, and finally releases it even on the early return for an empty
 * body.
 */
package app.webview.cache

import app.net.http.HttpClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import app.util6.CommonUtils

class OfflineUpdateCoroutine(private val scope: CoroutineScope) {
    suspend fun checkAndUpdate() {
        // A second caller returns at once instead of waiting for the running check.
        if (!ResourceCache.mutex.tryLock()) return
        try {
            val localVersion = CommonUtils.getPrefString("offline_web", "offline_web", "")
            val httpClient = HttpClientHolder.getInstance().httpClient
            val request = Request.Builder()
                .url(ResourceCache.baseUrlManager.baseUrl() + "/resources/version.json")
                .get()
                .build()
            val response = httpClient.newCall(request).execute()
            val responseBody = response.body() ?: return
            val json = JSONObject(responseBody.string())
            val remoteVersion = json.getString("version")

            if (remoteVersion != localVersion) {
                scope.launch { DeleteJobCoroutine().run() }
                ResourceCache.INSTANCE.delete()
            } else {
                withContext(Dispatchers.Main) { MarkCheckedCoroutine().run() }
            }
        } catch (e: Exception) {
        } finally {
            ResourceCache.mutex.unlock()
        }
    }
}
