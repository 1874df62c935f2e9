/*
 * Holds channel page state: a ChannelRepository and three MutableLiveData holders, for child
 * channels, basic info and a title. Each holder is exposed again as a LiveData field pointing at
 * the same object, so observers see every value posted, but the field's type offers no setter.
 */
package app.feed.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.feed.dto.GameLabels;
import app.feed.model.ChannelRepository;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import java.util.List;

/**
 * 频道ViewModel
 */
public final class ChannelViewModel extends ViewModel {

    public final ChannelRepository channelRepository = new ChannelRepository();
    public final MutableLiveData<List<Channel>> mutableChannels = new MutableLiveData();
    public final MutableLiveData<GameLabels> mutableBasicInfo = new MutableLiveData();
    public final MutableLiveData<String> mutableTitle = new MutableLiveData();
    public final LiveData<List<Channel>> channels = this.mutableChannels;
    public final LiveData<GameLabels> basicInfo = this.mutableBasicInfo;
    public final LiveData<String> title = this.mutableTitle;

}
