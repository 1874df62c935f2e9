/*
 * Reacts to error codes from a LiveData. Code 0 reveals the fragment's network-error view, code 1
 * ends the adapter's pending up-fetch, and null or any other value is ignored.
 */
package app.home.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;

public final class NetErrorObserver<T> implements Observer<T> {

    public final HomeFeedFragment fragment;


    public NetErrorObserver(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        // The value is cast to Integer, so the observed data must hold Integer values.
        Integer errorType = (Integer) t;
        if (errorType != null &&  errorType == 0) {
            LinearLayout netError = (LinearLayout) fragment._$_findCachedViewById(R.id.net_error);
            netError.setVisibility(View.VISIBLE);
        }
        if (errorType != null && errorType == 1) {
            fragment.getHomeFeedAdapter().setUpFetching(false);
        }
    }

}
