/*
 * Reacts to a failed preference save. It opens the same channel selection screen, built from the
 * CityState channel groups and started for a result with request code 101, and then shows the
 * emitted message as a toast.
 */
package app.login.phase;

import com.zalrotro.fragmentation.SupportActivity;

import app.channel.header.ChannelOptionFragment;
import app.city.location.CityState;
import app.scene.model.GoldenChannelGroups;
import app.util4.AppUtils2;

import java.util.List;

import androidx.lifecycle.Observer;

public final class MessageObserver implements Observer<String> {
    public static final MessageObserver INSTANCE = new MessageObserver();

    public MessageObserver() {
    }

    @Override
    public void onChanged(String it) {
        SupportActivity mainActivity = CityState.mainActivity;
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
        // The toast sits outside the activity check, so the message is shown even when no main
        // activity is registered and no screen opens.
        AppUtils2.showToast(it);
    }
}
