/*
 * Clears the shared resource cache when run from a coroutine.
 */
package app.webview.cache

class DeleteJobCoroutine {
    suspend fun run() {
        ResourceCache.INSTANCE.delete()
    }
}
