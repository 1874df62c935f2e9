/*
 * Emits an increasing counter into tickerLiveData at a fixed period, starting after an initial
 * delay.
 */
package app.community.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.fragment.ScopedViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TickerViewModel : ScopedViewModel() {

    // 定时器
    val tickerLiveData: MutableLiveData<Long> = MutableLiveData()

    private var running = false

    fun start(period: Long, initialDelay: Long) {
        // Checking and setting running under one lock makes any later start call return without
        // launching a second loop.
        synchronized(this) {
            if (running) {
                return
            }
            running = true
        }

        GlobalScope.launch(coroutineContext) {
            delay(initialDelay)
            // With initialDelay 500 and period 1000, the values 0 and 1 arrive at about 1.5 s and
            // 2.5 s.
            var index = 0L
            while (running) {
                delay(period)
                tickerLiveData.value = index++
            }
        }
    }
}
