/*
 * Flags the shared resource cache as ready when run from a coroutine.
 */
package app.webview.cache

class MarkCheckedCoroutine {
    suspend fun run() {
        ResourceCache.ready = true
    }
}
