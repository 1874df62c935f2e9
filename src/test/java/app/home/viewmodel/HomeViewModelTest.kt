package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.RecommendTag
import app.mine.UserManager
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo
import backend.BackendRule
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home screen's data: channel groups and their saved order, the day list, banners, weather, follows. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @get:Rule
    val backend = BackendRule()

    private val viewModel = HomeViewModel()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) return
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun loadChannels() {
        viewModel.goldenPositions.value = null
        viewModel.viewModelScope.launch { UserChannelInfoV2Coroutine(viewModel)() }
        waitFor { viewModel.goldenPositions.value != null }
    }

    private fun names(list: List<GoldenPositionBean>) = list.map { it.name }

    @Test
    fun aSavedChannelOrderIsWhatTheNextReadReturns() {
        backend.signIn(7)
        loadChannels()
        val groups = viewModel.goldenPositions.value!!
        assertEquals(listOf("Festivals", "Star calendar", "Concerts"), names(groups.myChannels))

        val concerts = groups.myChannels[2]
        val festivals = groups.myChannels[0]
        val stars = groups.myChannels[1]
        viewModel.saveUserChannelInfoV2(listOf(concerts, festivals), groups.otherChannels, listOf(stars))
        waitFor { viewModel.isLoading.value == true }

        loadChannels()
        val saved = viewModel.goldenPositions.value!!
        assertEquals(listOf("Concerts", "Festivals"), names(saved.myChannels))
        assertEquals(listOf("Star calendar"), names(saved.cancelChannels))
        assertEquals(listOf("Exhibitions", "Games", "Sports"), names(saved.otherChannels))
    }

    @Test
    fun aVisitorGetsTheDefaultGroupsAndCannotSave() {
        loadChannels()
        assertEquals(listOf("Exhibitions", "Games"), names(viewModel.goldenPositions.value!!.otherChannels))
        viewModel.saveUserChannelInfoV2(viewModel.goldenPositions.value!!.myChannels, emptyList(), emptyList())
        waitFor { viewModel.errorLiveData.value != null }
        assertNull(backend.get().find("homeUserChannels", "userId", 0))
    }

    @Test
    fun theDayListIsTheRequestedDaysAndKnowsItsNeighbours() {
        val june1 = 1906502400000L // 2030-06-01 00:00 UTC
        viewModel.refresh(june1, 1653, "")
        waitFor { viewModel.feedPage.value != null }
        val day = viewModel.feedPage.value!!
        assertEquals(june1, day.currentDate)
        assertEquals(listOf("10", "19"), day.responseData.map { it.dateStr })
        assertEquals(0L, viewModel.prevDate)
        assertEquals(1906588800000L, viewModel.nextDate) // 2030-06-02

        viewModel.getNext(viewModel.nextDate, 1653, "701")
        waitFor { viewModel.nextFeed.value != null }
        // the tag filter leaves out June 2nd's festival, whose tag is 703; the next concert is on June 4th
        assertEquals(0, viewModel.nextFeed.value!!.responseData.size)
        assertEquals(1906761600000L, viewModel.nextDate)
    }

    @Test
    fun bannersAreThoseOfTheCityAndOfEveryCity() {
        viewModel.requestBanner(1801)
        waitFor { viewModel.banner.value != null }
        assertEquals(listOf(301L, 303L), viewModel.banner.value!!.bannerList.map { it.id })
    }

    @Test
    fun weatherIsTheCitysForecast() {
        viewModel.getWeatherInfo(1653)
        waitFor { viewModel.weatherForecastLiveData.value != null }
        assertEquals(listOf("Sunny", "Cloudy"), viewModel.weatherForecastLiveData.value!!.map { it.weather })
    }

    @Test
    fun followingATagIsKeptAndUnfollowingRemovesIt() {
        backend.signIn(7)
        UserManager.getInstance().saveUserInfo(UserInfo().apply { id = 7 })
        val tag = RecommendTag()
        tag.id = 602
        tag.commonTagId = 602
        viewModel.saveFollow(tag, true)
        waitFor { backend.get().find("homeFollows", "toId", 602) != null }
        assertEquals(7L, backend.get().find("homeFollows", "toId", 602).getLongValue("fromId"))

        viewModel.saveFollow(tag, false)
        waitFor { backend.get().find("homeFollows", "toId", 602) == null }
        assertNotNull(backend.get().list("homeFollows"))
    }
}
