/*
 * Queues analytics events into one actor coroutine on the IO dispatcher, which handles them one at
 * a time. Each event is stored as a JSON row, and Analytics.counter is kept equal to the stored
 * row count. When Analytics.enabled is set, a flattened copy is uploaded through DfgaPlatform, and
 * then Analytics.flush runs.
 */
package app.page

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.data.entity.FutureAnalysis
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.wellevia.dfga.sdk.DfgaPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class ReportInsertActor {
    /**
     * The buffer holds 100 events, and the single consumer loop means inserts never run
     * concurrently.
     */
    val channel: SendChannel<Analysis> =
        GlobalScope.actor<Analysis>(Dispatchers.IO, capacity = 100) {
            for (msg in channel) {
                doInsert(msg)
            }
        }

    /**
     * Each call starts its own coroutine, so a full buffer blocks that IO thread rather than the
     * caller. Events from separate calls may reach the channel in a different order than the
     * calls.
     */
    fun enqueue(msg: Analysis) {
        GlobalScope.launch(Dispatchers.IO) {
            channel.trySendBlocking(msg)
        }
    }

    suspend fun doInsert(analysis: Analysis) {
        val dao = AllFutureDatabase.getInstance().postDao()
        // A negative counter means it has not been loaded yet. With 5 stored rows, the counter is
        // set to 5, and the insert below brings it to 6.
        if (Analytics.counter.get() < 0) {
            Analytics.counter.set(dao.count())
        }
        val json = JSON.toJSONString(analysis)
        // The returned row id is sent as logID in the upload.
        val id = dao.insert(FutureAnalysis(0, json))
        Analytics.counter.incrementAndGet()
        if (Analytics.enabled) {
            // The upload runs in its own coroutine, so doInsert does not wait for it, and flush
            // below can run before it finishes.
            GlobalScope.launch {
                // 上报
                val network = HashMap<String, String>()
                network["logID"] = "$id"

                val jobj = JSON.parseObject(json)
                // The keys of the "param" object are moved to the top level, replacing any
                // same-named keys there: {"a":1,"param":{"b":2}} becomes {"a":1,"b":2}.
                jobj.remove("param")?.let {
                    if (it is JSONObject) {
                        it.forEach {
                            jobj[it.key] = it.value
                        }
                    }
                }
                jobj.forEach {
                    // actionType is left out because it is passed separately as the event name.
                    if (it.key == "actionType") { return@forEach }
                    if (it.key == "UA") {
                        // UA is split on semicolons into seven positional fields, so it needs at
                        // least seven parts.
                        val ua = it.value.toString().split(";")
                        network["channel"] = ua[0]
                        network["platform"] = ua[1]
                        network["model"] = ua[2]
                        network["deviceID"] = ua[3]
                        network["systemVersion"] = ua[4]
                        network["networkEnv"] = ua[5]
                        network["appVersion"] = ua[6]
                    } else {
                        network[it.key] = it.value.toString()
                    }
                }

                val ret = DfgaPlatform.getInstance().uploadEvent(analysis.actionType, network)
                Log.d("event", "${ret}")
            }
        }
        Analytics.flush()
    }
}
