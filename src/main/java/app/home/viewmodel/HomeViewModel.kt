/*
 * Holds the home screen's state as LiveData and fills it from network calls launched in
 * viewModelScope. Most loaders go through feedRepository, whose Result is split into one success
 * LiveData and one error LiveData. loadChannelTags instead uses SearchService with an IOCallback
 * and posts from that callback. getNext and getPrev make the same day-list request but write to
 * separate feeds, errors and date cursors. searchChannel keeps a single pending search in
 * searchJob, so quick repeated calls collapse into the last one.
 */
package app.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.allfuture.common.paging.ActivityDate
import app.allfuture.common.paging.PageData
import app.allfuture.common.paging.RecommendTag
import app.allfuture.network.api.Result
import app.api.CityApi
import app.channel.search.follow.model.ChannelPageData
import app.ext.toRequest
import app.home.model.HomeModel
import app.home.model.SaveFollowContinuation
import app.home.model.WeatherInfoContinuation
import app.home.model.searchChannelTags
import app.mine.UserManager
import app.net.request.SearchService
import app.net.request.callback.IOCallback
import app.scene.model.Channel2
import app.scene.model.ChannelGroup
import app.scene.model.ChannelGroups
import app.scene.model.DateRangeResponse
import app.scene.model.GoldenChannelGroups
import app.scene.model.RelationInfo
import app.scene.model.TopicItem
import app.scene.model.WeatherInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.RecommendBanner
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    /**
     * Earlier-day cursor copied from preDate of the last successful getPrev response; stays 0
     * until one arrives.
     */
    var prevDate =0L
    /**
     * Later-day cursor copied from nextDate of the last successful getNext response; stays 0 until
     * one arrives.
     */
    internal var nextDate =0L
    internal val feedRepository=HomeModel()
    private val channelRepository= SearchService()
    var filterState: GoldenChannelGroups? =null
    /**
     * The pending search from searchChannel; each call cancels the previous one before replacing
     * it.
     */
    var searchJob: Job? =null
    internal val errorMessage = MutableLiveData<String>()
    /**
     * Only getPrev reports here, so a failed earlier-day load can be observed apart from the other
     * failures on errorMessage.
     */
    private val prevErrorMessage = MutableLiveData<String>()
    internal val searchMessage = MutableLiveData<String>()
    private val weatherError =  MutableLiveData<String>()
    private val channelInfo=MutableLiveData<ChannelGroups>()
    private val weatherForecast= MutableLiveData<List<WeatherInfo>>()
    /**
     * Set with postValue because it is filled from an IOCallback rather than a coroutine;
     * postValue can be called from any thread.
     */
    @JvmField val channelTags=MutableLiveData<List<ActivityDate>>()
    /**
     * Read-only views of the mutable holders above, so outside observers cannot set their values.
     */
    val errorLiveData: LiveData<String> =errorMessage
    val prevErrorLiveData: LiveData<String> =prevErrorMessage
    val searchLiveData: LiveData<String> =searchMessage
    val weatherErrorLiveData: LiveData<String> =weatherError
    val channelInfoLiveData: LiveData<ChannelGroups> =channelInfo
    val isLoading= MutableLiveData<Boolean>()
    val weatherForecastLiveData: LiveData<List<WeatherInfo>> =weatherForecast
    val feedPage= MutableLiveData<DateRangeResponse>()
    val prevFeed= MutableLiveData<DateRangeResponse>()
    val nextFeed= MutableLiveData<DateRangeResponse>()
    val feedList= MutableLiveData<List<ChannelGroup>>()
    val channelFeedLatest=MutableLiveData<PageData<TopicItem>>()
    val channelFeedHot=MutableLiveData<PageData<TopicItem>>()
    val searchChannels= MutableLiveData<ChannelPageData>()
    val searchPosts= MutableLiveData<ChannelPageData>()
    val banner=MutableLiveData<RecommendBanner>()
    val goldenPositions=MutableLiveData<GoldenChannelGroups>()
    /**
     * Copies only id, code and positionType into a new Channel2; its other fields keep their
     * defaults.
     */
    internal fun convertPosition(position: GoldenPositionBean): Channel2 {
        return Channel2().apply {
            id=position.id
            code=position.code
            positionType=position.positionType
        }
    }
    /**
     * Gets CityApi from the repository manager, requests the calendar list for current and hands
     * it to subscribe with a callback. It does not run in viewModelScope.
     */
    fun loadChannelTags(current: Int) {
        channelRepository.subscribe(channelRepository.mRepositoryManager.obtainService(CityApi::class.java).getCalendarList(current),
            object : IOCallback<List<ActivityDate>>() {
            override fun onSuccess(data: List<ActivityDate>) {
                channelTags.postValue(data)
            }

            // A null msg is posted unchanged.
            override fun onError(msg: String?) {
                errorMessage.postValue(msg)
            }
        })
    }
    /**
     * Loads the day list for current in "scroll" mode. It stamps current onto the response and
     * every responseData entry, then publishes to nextFeed.
     */
    fun getNext(current: Long,filter:Int,tagIds:String){
        (tagIds).let {
            viewModelScope.launch {
                when(val result=feedRepository.getListByDay(current,"scroll" ,filter,tagIds)){
                    is Result.Success->{
                        // For a call with current = C, the response and each of its items end up
                        // with currentDate C, whatever the server sent.
                        result.data.currentDate=current
                        result.data.responseData.forEach {it.currentDate=current}
                        // Set before nextFeed emits, so an observer of nextFeed that reads
                        // nextDate gets this page's cursor.
                        nextDate=result.data.nextDate
                        nextFeed.value=result.data
                    }
                    is Result.Error->errorMessage.value=result.exception.errorMsg
                }
            }
        }
    }
    /**
     * Makes the same request as getNext, but stores preDate, emits on prevFeed and reports errors
     * on prevErrorMessage.
     */
    fun getPrev(current: Long,filter:Int,tagIds:String){
        (tagIds).let {
            viewModelScope.launch {
                when(val result=feedRepository.getListByDay(current,"scroll" ,filter,tagIds)){
                    is Result.Success->{
                        result.data.currentDate=current
                        result.data.responseData.forEach {it.currentDate=current}
                        // Set before prevFeed emits, so an observer of prevFeed that reads
                        // prevDate already sees the new cursor.
                        prevDate=result.data.preDate
                        prevFeed.value=result.data
                    }
                    is Result.Error->prevErrorMessage.value=result.exception.errorMsg
                }
            }
        }
    }

    /** Loads the whole-scene day list from the given day for the city and tag ids into feedPage. */
    fun refresh(date: Long, cityId: Int, tagIds: String) {
        // The coroutine object gets this ViewModel and is invoked inside viewModelScope.
        viewModelScope.launch { RefreshCoroutine(this@HomeViewModel, date, cityId, tagIds)() }
    }

    fun requestBanner(regionId: Int) {
        viewModelScope.launch { RecommendBannerCoroutine(this@HomeViewModel, regionId)() }
    }

    fun saveUserChannelInfoV2(my: List<GoldenPositionBean>, other: List<GoldenPositionBean>, canceled: List<GoldenPositionBean>) {
        // canceled is passed before other, unlike this method's parameter order.
        viewModelScope.launch { SaveUserChannelInfoV2Coroutine(this@HomeViewModel, my, canceled, other)() }
    }

    /**
     * Failures go to weatherError, not the shared errorMessage, so weather problems can be shown
     * on their own.
     */
    fun getWeatherInfo(city_id:Int){
        viewModelScope.launch {
            when(val result=feedRepository.request(WeatherInfoContinuation(city_id))){
                is Result.Success-> weatherForecast.value=result.data
                is Result.Error-> weatherError.value=result.exception.errorMsg
            }
        }
    }
    /**
     * Builds a RelationInfo with the current user as fromId and the tag's id as toId and sends it.
     * Success is ignored; only errors are reported.
     */
    fun saveFollow(tag: RecommendTag,isFollow:Boolean){
        var relationInfo=RelationInfo()
        relationInfo.attentionType=tag.attentionType
        relationInfo.commonTagId=tag.commonTagId
        relationInfo.fromId=UserManager.getInstance().userInfo.id
        relationInfo.module=tag.module
        relationInfo.moduleId=tag.moduleId
        // isFollow true sends relationType 1; false sends 0.
        if(isFollow){
            relationInfo.relationType=1
        }else{
            relationInfo.relationType=0
        }
        relationInfo.toId=tag.id
        viewModelScope.launch {
            when(val result=feedRepository.request(SaveFollowContinuation(relationInfo.toRequest()))){
               is Result.Success->    Unit
                is Result.Error->errorMessage.value=result.exception.errorMsg
            }

        }

    }

    /**
     * Each call cancels the previous searchJob, and the new job waits 500 ms before requesting.
     * Three calls within 500 ms therefore send only the third keyword. isPost chooses whether the
     * page lands in searchPosts or searchChannels.
     */
    fun searchChannel(keywords: String,pagingSize:Int,latest: Int,isPost:Boolean,){
        // Cancelling a job that is still in delay ends it before any request is made.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // debounce: a newer search cancels this one while it waits
            delay(500)
            // Uses the lambda form of request. pagingSize is passed as the type argument and
            // latest as the page.
            when(val result=feedRepository.request { searchChannelTags(keywords,pagingSize,latest) }){
                is Result.Success->{
                    if(isPost){
                        searchPosts.value=result.data
                    }else{
                        searchChannels.value=result.data
                    }
                }
                is Result.Error->errorMessage.value=result.exception.errorMsg
            }
        }
    }

}
