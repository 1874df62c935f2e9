package app.page

import app.util3.Utils
import com.alibaba.fastjson.JSON
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** A click report, built and sent the way the screens do, is stamped and lands in the local store. */
    @Test
    fun reportIsStampedAndStored() {
        val analysis = Utils.createAnalysis("citysearch", "closeclick")
        analysis.param["tab"] = "hot"
        Analytics.AnalysisReporter.report(analysis)

        val stored = waitForStored("citysearch")
        assertNotNull("the report reaches the store", stored)
        val json = JSON.parseObject(stored!!)
        assertEquals("closeclick", json.getString("actionType"))
        assertEquals("hot", json.getJSONObject("param").getString("tab"))
        assertTrue(json.getString("sessionID").isNotEmpty())
        // The pipeline splits UA into its seven fields before handing the event to the SDK.
        assertEquals(7, json.getString("UA").split(";").size)
    }


    private fun waitForStored(pageName: String): String? {
        val dao = AllFutureDatabase.getInstance().postDao()
        repeat(100) {
            val rows = runBlocking { dao.getAll() }
            // other tests' screens store their own reports of this page in the same database
            rows.lastOrNull { JSON.parseObject(it.value).let { j -> j.getString("pageName") == pageName && j.getString("actionType") == "closeclick" } }?.let { return it.value }
            Thread.sleep(50)
        }
        return null
    }
}
