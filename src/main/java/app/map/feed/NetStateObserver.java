/*
 * Reacts to network state codes: 0 shows the fragment's error view and 1 clears the adapter's
 * up-fetching flag. Any other value changes nothing, and the error view is never hidden here.
 */
package app.map.feed;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;

import androidx.lifecycle.Observer;

public class NetStateObserver implements Observer<Integer> {
    public final BaseMapFeedFragment fragment;

    public NetStateObserver(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        if (state == 0) {
            fragment.netError.setVisibility(View.VISIBLE);
        }
        if( state == 1){
            fragment.adapter.setUpFetching(false);
        }
    }
}
