package app.data.dao

import app.data.entity.FutureAnalysis
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FutureAnalysisDaoTest {

    @Test
    fun insertAllStoresEveryReport() = runBlocking {
        val dao = AllFutureDatabase.getInstance().postDao()
        val before = dao.count()
        dao.insertAll(arrayOf(FutureAnalysis(0, "{\"pageName\":\"a\"}"), FutureAnalysis(0, "{\"pageName\":\"b\"}")))
        assertEquals(before + 2, dao.count())
    }
}
