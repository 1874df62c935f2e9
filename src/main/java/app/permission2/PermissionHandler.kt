/*
 * Requests Android runtime permissions from an Activity or Fragment host and reports which ones
 * were denied. requestPermission drops the permissions already granted and asks the host with
 * request code 0. It then suspends on a CompletableDeferred, which onRequestPermissionsResult
 * completes once the host forwards its result. requestPermissions wraps this in a main-thread
 * coroutine for Consumer callers. The handler keeps one pending request at a time, because each
 * call creates a new deferred.
 */
package app.permission2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PermissionHandler(activity: Activity) {
    private lateinit var completableDeferred: CompletableDeferred<List<PermissionFail>>
    @JvmField val host: Any = activity
    val activity: Activity? by lazy {
        when (host) {
            is Activity -> host
            is Fragment -> host.activity
            else -> null
        }
    }

    suspend fun requestPermission(permissions: Array<out String>): List<PermissionFail>? {
        // When there is no activity, nothing is requested and nothing counts as failed.
        val activity = activity ?: return emptyList()

        var needRequests = mutableListOf<String>()

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                needRequests.add(permission)
            }
        }
        if(needRequests.isEmpty()){
            return emptyList()
        }
        completableDeferred = CompletableDeferred()
        if (host is Activity) {
            ActivityCompat.requestPermissions(host, needRequests.toTypedArray(), 0)
        } else if (host is Fragment) {
            host.requestPermissions(needRequests.toTypedArray(), 0)
        }

        // A wait that is cancelled or fails yields null, which PermissionRequestJob turns into an
        // empty list.
        try {
            return completableDeferred.await()
        } catch (e: Exception) {
            return null
        }
    }

    /** Asks for the permissions and hands the failed ones (empty when all are granted) to [result]. */
    fun requestPermissions(result: Consumer<List<PermissionFail>>, vararg permissions: String) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            PermissionRequestJob(this@PermissionHandler, permissions, result).run()
        }
    }

    /** The host forwards its permission result here; it completes the pending request. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results that carry another request code, or that arrive before any request was made, are
        // ignored.
        if (requestCode != 0 || !::completableDeferred.isInitialized) return
        val activity = activity ?: return
        // A permission with no matching grant entry counts as failed. For example, two permissions
        // with grants [GRANTED] fail only the second.
        val fails = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            // A denial whose rationale may no longer be shown was answered with "don't ask again".
            .map { PermissionFail(it, !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) }
        completableDeferred.complete(fails)
    }
}
