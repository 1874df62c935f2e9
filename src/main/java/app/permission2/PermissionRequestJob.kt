/*
 * Runs one permission request for a Consumer caller. It passes a copy of the array and turns a
 * null result into an empty list.
 */
package app.permission2

internal class PermissionRequestJob(
    private val handler: PermissionHandler,
    private val permissions: Array<out String>,
    private val result: io.reactivex.functions.Consumer<List<PermissionFail>>
) {
    suspend fun run() {
        result.accept(handler.requestPermission(permissions.copyOf()) ?: emptyList())
    }
}
