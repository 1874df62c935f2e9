/*
 * Wraps a media task for coroutines: callback.start, then the task on the IO dispatcher within
 * ioScope's context, then callback.onResult with a success flag, an Intent and an error text.
 */
package app.imagepicker.media.task

import android.content.Intent
import app.imagepicker.media.MediaTask
import app.media.picker.callback.TaskCallback
import app.media.picker.model.MediaBean
import app.media.picker.model.MediaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaTaskCoroutine(
    private val mediaTask: MediaTask,
    private val callback: TaskCallback,
    private val ioScope: CoroutineScope,
    private val mediaSource: MediaState,
    private val mediaBean: MediaBean
) {
    suspend fun run() {
        callback.start()
        var intent = Intent()
        var error: String = ""
        var success = true;
        try {
            // run suspends here until the task finishes; any exception it throws lands in the
            // catch below.
            withContext(ioScope.coroutineContext + Dispatchers.IO) {
                TakeTaskCoroutine(mediaTask,mediaSource,mediaBean,callback,null).invokeSuspend(Unit)
            }
            // Only reached on success, so a failed run returns an Intent without the "MediaBean"
            // extra.
            intent.putExtra("MediaBean",mediaBean);
        } catch (e: Exception) {
            e.printStackTrace()
            success = false
            error = e.message.toString()
        }
        callback.onResult(success,intent,error)
    }
}
