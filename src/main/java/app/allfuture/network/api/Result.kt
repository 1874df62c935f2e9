package app.allfuture.network.api

import app.net.rx.NetException

/**
 * A call outcome is either Success carrying data or Error carrying a NetException.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()

    /**
     * A Result of Nothing, so an Error fits any Result<T> without a cast on the type argument.
     */
    data class Error(val exception: NetException) : Result<Nothing>()
}
