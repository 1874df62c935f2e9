/*
 * Restores the current user's saved city from the local location table into LocationManager, or
 * adopts the newly located city and saves it in a separate coroutine when no city is selected. It
 * then sets the home notice bar to a permission prompt, a switch-city prompt or hidden, and shows
 * the selected city's name. Next it compares the city against the fragment's last location to flag
 * a change. Finally it starts weather, channel and delayed feed refreshes, all keyed on the
 * selected city.
 */
package app.home.location

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.allfuture.common.paging.City
import app.city.location.LocationManager2 as LocationManager
import app.data.entity.UserInfo2
import app.home.viewmodel.UserChannelInfoV2Coroutine
import app.settings.AppSettings
import app.user.UserManager
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * LocationObserverCoroutine.kt — 位置变化观察器中的协程
 *
 * 读取/保存当前用户所选城市，并根据定位到的城市更新首页的位置提示 UI。
 */
internal class LocationObserverCoroutine(
    private val fragment: HomeFragment,
    private val city: City
) {
    suspend fun invokeSuspend() {
        // 读取当前用户（未登录时为临时用户）保存的位置
        val info = if (!UserManager.getInstance().isLogin()) {
            // Logged-out users read and write under the fixed key "temp_user", so a city picked
            // before login stays apart from each account's row.
            AllFutureDatabase.instance.userLocationDao().query("temp_user")
        } else {
            AllFutureDatabase.instance.userLocationDao().query(UserManager.getInstance().getUserInfoNative().getUserId())
        }

        // 如果有缓存的位置数据，恢复到内存
        if (info != null) {
            // A stored row overwrites whatever selectedLocation already held, so the passed-in
            // city is adopted only when no row exists and nothing was selected before.
            LocationManager.getInstance().selectedLocation = JSONObject.parseObject(info.locationJson, City::class.java)
        }

        // 如果当前还没有设定位置，使用刚收到的新位置
        if (LocationManager.getInstance().selectedLocation == null) {
            LocationManager.getInstance().selectedLocation = city
            val user: UserInfo2

            // The save key follows the same login rule as the read above, so the next call finds
            // this row; the insert is launched without waiting for it to finish.
            if (UserManager.getInstance().isLogin()) {
                val userInfo = UserManager.getInstance().getUserInfoNative()
                user = UserInfo2(userInfo.getUserId(), JSONObject.toJSONString(city))
            } else {
                user = UserInfo2("temp_user", JSONObject.toJSONString(city))
            }

            // 持久化到数据库
            GlobalScope.launch(EmptyCoroutineContext) { SaveLocationCoroutine(user).invokeSuspend() }
        }

        // 如果没有权限授予且未定位到城市，显示权限提示通知栏
        if (!LocationManager.getInstance().permissionGranted && LocationManager.getInstance().selectedLocation == null) {
            // Shows only the "locate" row of the notice and hides the "change" row.
            fragment.findViewById<ConstraintLayout>(R.id.notice).visibility = View.VISIBLE
            fragment.findViewById<ConstraintLayout>(R.id.cl_locate).visibility = View.VISIBLE
            fragment.findViewById<ConstraintLayout>(R.id.cl_change).visibility = View.GONE
        } else {
            // 定位到的城市和当前选择城市不同 → 提示切换
            if (LocationManager.getInstance().selectedLocation.getId() != city.getId()) {
                // 未关闭切换提示
                if (!AppSettings.changeLocationClosed) {
                    // Example: the selected city has id A and the located city has id B, and the
                    // prompt was not closed, so the notice offers switching to the located city by
                    // name.
                    fragment.findViewById<ConstraintLayout>(R.id.notice).visibility = View.VISIBLE
                    fragment.findViewById<ConstraintLayout>(R.id.cl_locate).visibility = View.GONE
                    fragment.findViewById<ConstraintLayout>(R.id.cl_change).visibility = View.VISIBLE

                    val locatedText = fragment.findViewById<TextView>(R.id.located_location)
                    locatedText.setText("定位显示你在“${city.getName()}”")

                    val changeText = fragment.findViewById<TextView>(R.id.change_to_located_location)
                    changeText.setText("切换到${city.getName()}")
                } else {
                    // Once the user has closed the switch prompt, the whole notice stays hidden
                    // even though the cities differ.
                    fragment.findViewById<ConstraintLayout>(R.id.notice).visibility = View.GONE
                }
            } else {
                // 城市相同，不需要提示
                fragment.findViewById<ConstraintLayout>(R.id.notice).visibility = View.GONE
            }
        }

        // 更新城市名称显示
        val locationText = fragment.findViewById<TextView>(R.id.tv_location)
        locationText.setText(LocationManager.getInstance().selectedLocation.getName())

        // 所选城市与上次不同时标记位置已变化
        if (fragment.getLastLocation() != null && LocationManager.getInstance().selectedLocation.getId() != fragment.getLastLocation()!!.getId()) {
            // Example: last location A, selected now B, so the change flag is set; on a first call
            // with no last location nothing is flagged, and the flag is never cleared here.
            fragment.setLocationChanged(true)
        }

        // Recorded after the comparison so the next call compares against this city.
        fragment.setLastLocation(LocationManager.getInstance().selectedLocation)

        // 刷新天气信息
        fragment.getViewModel().getWeatherInfo(LocationManager.getInstance().selectedLocation.getId())
        // Channel info loads in the view model's scope; the feed refresh below is posted with a
        // 200 ms delay on the feed pager.
        fragment.getViewModel().viewModelScope.launch {
            UserChannelInfoV2Coroutine(fragment.getViewModel()).invokeSuspend()
        }

        // 延迟200ms后刷新feed
        fragment.findViewById<ViewPager>(R.id.feed_view_pager).postDelayed(
            { fragment.refreshFeed() },
            200
        )
    }

    /**
     * 保存位置信息的内部协程任务
     */
    private class SaveLocationCoroutine(entity: UserInfo2) {
        /**
         * Holds the row that invokeSuspend inserts through the location DAO.
         */
        private val info: UserInfo2 = entity

        suspend fun invokeSuspend() {
            AllFutureDatabase.instance.userLocationDao().insert(info)
        }
    }
}
