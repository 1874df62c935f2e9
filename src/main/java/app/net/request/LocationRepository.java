/*
 * Resolves coordinates to a City through CityApi.queryCity and delivers the result to the given
 * callback through the inherited subscribe.
 */
package app.net.request;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.City;
import app.api.CityApi;

import io.reactivex.Observable;

public class LocationRepository extends BaseDialogFragment {



    /**
     * 将经纬度识别成城市
     */
    public void fetchLocationCity(String type, double latitude, double longitude, Callback<City> retCallback) {
        // The type is passed through unchanged; LocationManager2 sends "LOCATION".
        Observable<NetBaseBean<City>> subscription = mRepositoryManager.obtainService(CityApi.class)
                .queryCity(type, latitude, longitude);
        subscribe(subscription, retCallback);
    }


}
