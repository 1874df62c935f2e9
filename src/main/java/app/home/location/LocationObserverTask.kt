/*
 * Restores the user's selected city, updates the location notice on HomeFragment and reloads its
 * channel groups once a located city arrives. run reads the stored user row, keyed by user id or
 * by "temp_user" when logged out, into LocationManager's selection. If there is still no
 * selection, the located city becomes the selection and is saved in a background coroutine through
 * SaveLocationTask. It then sets the notice, the location label and lastLocation on fragmentRef,
 * and launches UserChannelInfoV2Coroutine in filterViewModel's scope.
 */
package app.home.location

import app.home.viewmodel.UserChannelInfoV2Coroutine

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.data.entity.UserInfo2
import app.allfuture.common.paging.City
import app.city.location.LocationManager2 as LocationManager
import app.settings.AppSettings
import app.mine.UserManager
import app.share2.UserSession
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Usable as a suspend (CoroutineScope) -> Unit, for example as a launch block; the scope is
 * ignored and the work is done by run.
 */
class LocationObserverTask(val fragmentRef: HomeFragment, val location: City) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = this.run()
}

suspend fun LocationObserverTask.run() {
    val storedUserInfo = if (!UserManager.getInstance().isLoggedIn) {
        AllFutureDatabase.instance.userInfoDao().getUserInfo("temp_user");
    } else {
        val userInfo = UserSession.getInstance().getUserInfo();
        AllFutureDatabase.instance.userInfoDao()
            .getUserInfo(userInfo.userId);
    }
    // Without a stored row, the current selection in LocationManager is kept as is.
    if (storedUserInfo != null) {
        LocationManager.getInstance().selectedLocation = JSONObject.parseObject(
            storedUserInfo.selectedLocation,
            City::class.java
        );
    }
    if (LocationManager.getInstance().selectedLocation == null) {
        LocationManager.getInstance().selectedLocation = this.location;
        val info = if (UserManager.getInstance().isLoggedIn) {
            val userInfo = UserSession.getInstance().getUserInfo();
            UserInfo2(
                userInfo.userId,
                JSONObject.toJSONString(this.location)
            );
        } else {
            UserInfo2(
                "temp_user",
                JSONObject.toJSONString(this.location)
            );
        };
        // The insert runs in its own GlobalScope coroutine, so this method goes on to update the
        // view without waiting for it.
        GlobalScope.launch(EmptyCoroutineContext) {
            SaveLocationTask(info).run()
        }

    }
    // If not located, show the notice with the locate prompt. If located but the selection's id
    // differs from the located city's, show the switch prompt naming the located city, unless the
    // user closed that prompt in AppSettings. Otherwise hide the notice.
    if (!LocationManager.getInstance().located) {
        fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.notice)!!.visibility = View.VISIBLE;
        fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.cl_locate)!!.visibility =
            View.VISIBLE;
        fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.cl_change)!!.visibility = View.GONE;
    } else {
        val selected = LocationManager.getInstance().selectedLocation
        if (selected.id != this.location.id) {
            if (!AppSettings.getChangeLocationClosed()) {
                fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.notice)!!.visibility =
                    View.VISIBLE;
                fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.cl_locate)!!.visibility =
                    View.GONE;
                fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.cl_change)!!.visibility =
                    View.VISIBLE;
                fragmentRef.requireView().findViewById<TextView>(R.id.located_location)!!.text =
                    "定位显示你在“${this.location.name}”";
                fragmentRef.requireView().findViewById<TextView>(R.id.change_to_located_location)!!.text =
                    "切换到${location.name}";
            } else {
                fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.notice)!!.visibility =
                    View.GONE;
            }
        } else {
            fragmentRef.requireView().findViewById<ConstraintLayout>(R.id.notice)!!.visibility =
                View.GONE;
        }
    }
    fragmentRef.requireView().findViewById<TextView>(R.id.tv_location)!!.text =
        LocationManager.getInstance().selectedLocation.name
    // locationChanged is set only when a previous location exists and its id differs, for example
    // last id 5 and selected id 7. The first run only records lastLocation, and nothing here
    // resets the flag.
    if (fragmentRef.lastLocation != null&&fragmentRef.lastLocation!!.id!=LocationManager.getInstance().selectedLocation.id) {

        fragmentRef.locationChanged = true
    }
    fragmentRef.lastLocation = LocationManager.getInstance().selectedLocation
    val viewModel = fragmentRef.filterViewModel
    viewModel.viewModelScope.launch {
        // The user's channel groups, which become the home tabs (as LocationObserverCoroutine does).
        UserChannelInfoV2Coroutine(viewModel)()
    }

}
