package app.imagepicker.media

import app.imagepicker.media.task.MediaTaskCoroutine
import app.media.picker.callback.TaskCallback
import app.media.picker.model.MediaBean
import app.media.picker.model.MediaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * The video picker's compress and upload of one picked video (PickMediaActivity): process runs it
 * in the caller's scope; result is the running job (cancelled on back), call the upload request.
 */
class MediaTask {
    var result: Job? = null

    @JvmField
    var call: Call? = null

    fun process(scope: CoroutineScope, state: MediaState, bean: MediaBean, callback: TaskCallback) {
        result = scope.launch { MediaTaskCoroutine(this@MediaTask, callback, scope, state, bean).run() }
    }
}
