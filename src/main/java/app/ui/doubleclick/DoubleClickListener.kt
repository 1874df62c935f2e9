package app.ui.doubleclick

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A fast double-click [View.OnClickListener]
 */
@Suppress("DeferredResultUnused", "MoveVariableDeclarationIntoWhen", "unused")
@OptIn(DelicateCoroutinesApi::class)
abstract class DoubleClickListener(private val doubleClickDelay: Long = 300L) : View.OnClickListener {
    private var v: View? = null
    private var preClick: Long = 0

    //The coroutine that handles the single click
    private var job: Job? = null
    override fun onClick(v: View) {
        this.v = v
        val now = SystemClock.elapsedRealtime()
        // If there was a double click
        if (preClick != 0L && now - preClick < doubleClickDelay) {
            consumeClick()
            doubleClick(v)
        } else {
            // did not click previously or time between filter out
            createClick()
        }
        // Runs in both branches, so after a double click a further fast click is measured against
        // this one.
        preClick = now
    }

    abstract fun doubleClick(v: View)
    private fun consumeClick() {
        // reset the click state
        preClick = 0
        // cancel the pending single click coroutine job
        job?.cancel()
    }

    private fun createClick() {
        // there was no click already register, then create one
        //first cancel any previous coroutine job
        job?.cancel()
        // On Main, so the reset runs on the same thread as onClick.
        job = GlobalScope.launch(Dispatchers.Main) {
            // wait for a possible second click, then reset the pending click
            delay(doubleClickDelay)
            // Skips the reset if a double click cancelled this job during the delay.
            if (coroutineContext[Job]?.isActive != false) {
                consumeClick()
            }
        }
    }
}
