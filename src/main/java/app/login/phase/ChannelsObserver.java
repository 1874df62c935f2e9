/*
 * Reacts to a successful preference save by opening the channel selection screen on the main
 * activity. The emitted string is ignored. The screen is built from the user's, the other and the
 * cancelled channel groups held in the shared CityState location state, and it is started for a
 * result with request code 101.
 */
package app.login.phase;

import com.zalrotro.fragmentation.SupportActivity;

import app.channel.header.ChannelOptionFragment;
import app.city.location.CityState;
import app.scene.model.GoldenChannelGroups;

import java.util.List;

import androidx.lifecycle.Observer;

public final class ChannelsObserver implements Observer<String> {
    public static final ChannelsObserver INSTANCE = new ChannelsObserver();

    public ChannelsObserver() {
    }

    @Override
    public void onChanged(String it) {
        SupportActivity mainActivity = CityState.mainActivity;
        // When there is no main activity nothing happens, and when the location state is absent
        // null lists are passed in place of the groups.
        if (mainActivity != null) {
            ChannelOptionFragment.Companion channelOptionFragment = ChannelOptionFragment.Companion;
            GoldenChannelGroups groups = CityState.locationState;
            List myChannels = groups != null ? groups.getMyChannels() : null;
            GoldenChannelGroups groups1 = CityState.locationState;
            List otherChannels = groups1 != null ? groups1.getOtherChannels() : null;
            GoldenChannelGroups groups2 = CityState.locationState;
            ChannelOptionFragment createDefault = ChannelOptionFragment.Companion.create(myChannels, otherChannels, groups2 != null ? groups2.getCancelChannels() : null, false, false, null, null);
            mainActivity.startForResult(createDefault, 101);
        }
    }
}
