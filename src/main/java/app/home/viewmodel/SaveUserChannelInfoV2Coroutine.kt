/*
 * Saves the user's channel layout: kept and cancelled position beans are converted with
 * convertPosition into Channel2 lists and sent together as one ChannelList. On success the
 * response data goes to isLoading and all three bean lists, including otherBeans, which is never
 * sent, are copied into filterState; on error only errorMessage changes, so filterState keeps its
 * previous lists.
 */
package app.home.viewmodel

import app.home.model.SaveUserChannelInfoContinuation
import app.allfuture.network.api.Result
import app.scene.model.ChannelList
import app.scene.model.Channel2
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean

class SaveUserChannelInfoV2Coroutine(private val viewModel: HomeViewModel,
                                     private val myChannelBeans: List<GoldenPositionBean>,
                                     private val cancelBeans: List<GoldenPositionBean>,
                                     private val otherBeans: List<GoldenPositionBean>) {

    suspend operator fun invoke() {
        val channelList = ChannelList()
        val cancelChannels: MutableList<Channel2?> = ArrayList()
        val channels: MutableList<Channel2?> = ArrayList()
        // Input order is preserved, and an empty bean list sends an empty channel list.
        for (e in myChannelBeans) {
            channels.add(viewModel.convertPosition(e))
        }
        for (e in cancelBeans) {
            cancelChannels.add(viewModel.convertPosition(e));
        }
        channelList.cancelChannels = cancelChannels
        channelList.channels = channels
        val feedList = viewModel.feedRepository.request(SaveUserChannelInfoContinuation(channelList))
        if (feedList is Result.Success){
            viewModel.isLoading.value = feedList.data
            // When filterState is null the saved lists are not kept anywhere locally.
            viewModel.filterState?.let {
                it.myChannels = myChannelBeans
                it.otherChannels = otherBeans
                it.cancelChannels = cancelBeans
            }
        }else if (feedList is Result.Error){
            viewModel.errorMessage.value = feedList.exception.message
        }
    }
}
