/*
 * Click listener for three location controls of a HomeFragment owner, chosen by kind. Kind 0 asks
 * the LocationManager2 singleton to request a location for the fragment's host activity. Kind 1
 * hides the notice and stores a closed flag in AppSettings. Kind 2 makes the city held in
 * LocationManager2's live data the default city, refreshes the fragment's location display and
 * hides the notice. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.gartanex.future.marble.R;

import app.city.location.LocationManager2;
import app.home.location.HomeFragment;
import app.allfuture.common.paging.City;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public HomeClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            LocationManager2.getInstance().requestLocation(HomeFragment.getHostActivity((HomeFragment) this.owner));
        } else if (kind == 1) {
            ConstraintLayout notice = (ConstraintLayout) ((HomeFragment) this.owner)._$_findCachedViewById(R.id.notice);
            Intrinsics.checkNotNullExpressionValue(notice, "notice");
            // GONE, so the notice also gives up its layout space.
            notice.setVisibility(View.GONE);
            // Remember that the location notice was closed.
            AppSettings appSettings = AppSettings.INSTANCE;
            if (appSettings == null) {
                throw null;
            }
            // The flag goes through the fifth delegated property of AppSettings, so index 4 must
            // stay in step with the order in which those properties are declared.
            AppSettings.changeLocationClosed.setValue(appSettings, AppSettings.delegateProperties[4], Boolean.TRUE);
        } else if (kind == 2) {
            LocationManager2 instance = LocationManager2.getInstance();
            LiveData<City> liveData = LocationManager2.getInstance().getCityLiveData();
            Intrinsics.checkNotNullExpressionValue(liveData, "LocationManager2.getInstance().cityLiveData");
            // LiveData.getValue returns null when no city has been posted yet, in which case
            // setDefaultCity receives null.
            instance.setDefaultCity(liveData.getValue());
            HomeFragment.updateLocationFrom((HomeFragment) this.owner);
            // Hides the notice in the same way as kind 1, but without storing the closed flag, so
            // this path does not record the notice as closed.
            ConstraintLayout notice = (ConstraintLayout) ((HomeFragment) this.owner)._$_findCachedViewById(R.id.notice);
            Intrinsics.checkNotNullExpressionValue(notice, "notice");
            notice.setVisibility(View.GONE);
        } else {
            throw null;
        }
    }
}
