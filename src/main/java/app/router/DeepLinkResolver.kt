/*
 * Accepts a deep link only when its host ends with an allowed entry, or when it has no host at
 * all. The path is then normalised and matched against known prefixes, and each branch returns
 * null.
 */
package app.router

import android.net.Uri

class DeepLinkResolver: UriResolver {

    companion object {
        private val ALLOWED_HOSTS = listOf(
                "10.4.40.168",
                "10.4.40.54",
                "portal.example"
        )
    }

    override fun resolve(url: Uri): Route? {
        url.host?.let { host ->
            ALLOWED_HOSTS.firstOrNull { host.endsWith(it) } ?: return null
        }
        url.path?.let {
            path ->
            val realPath = if(path.firstOrNull() == '/') path else "/$path"
            val segments = url.pathSegments
            // The recognised prefixes do not produce a route yet.
            return@resolve when {
                realPath.startsWith("/mobile/") -> {
                    realPath.substring(7)
                    segments.subList(1, segments.size)
                    null
                }
                realPath.startsWith("/detail") -> null

                else -> null
            }
        }
        return null
    }
}
