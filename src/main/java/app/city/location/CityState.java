/*
 * Static, process-wide holders for the current channel groups, location groups, a LiveData of
 * channel groups, the city name and the main activity, accessed with no synchronization.
 */
package app.city.location;

import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;

import app.scene.model.ChannelGroups;
import app.scene.model.GoldenChannelGroups;

import androidx.lifecycle.MutableLiveData;

public final class CityState {

    public static ChannelGroups cityState = null;
    public static GoldenChannelGroups locationState = null;
    public static final CityState EMPTY = null;
    public static MutableLiveData<ChannelGroups> cityLiveData = new MutableLiveData<>();
    public static String cityName = "";
    public static FutureSupportActivity mainActivity = null;
}
