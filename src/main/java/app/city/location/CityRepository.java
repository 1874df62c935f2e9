/*
 * Caches the city catalogue and exposes it, a recent-cities list and search results to observers
 * through LiveData. loadCities fetches the catalogue once, keeps it in cityConfig, and flattens
 * every inland and foreign city into searchSource. searchCities filters that flat list after a 500
 * ms delay, and each new search disposes the one still waiting. findCityById walks the catalogue
 * held in cityConfigLiveData, so it can only find real cities after loadCities has delivered a
 * value. Callers share one instance obtained from getInstance.
 */
package app.city.location;

import android.annotation.SuppressLint;
import android.util.Log;

import app.allfuture.common.paging.Area;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityGroup;
import app.allfuture.common.paging.CityIndex;
import app.allfuture.common.paging.Country;
import app.api.CityApi;
import app.net.request.BaseDialogFragment;
import app.net.request.LocationRepository;
import app.net.rx.DataTransformer;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;
import app.search.filter.PinyinFilter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class CityRepository {


    /**
     * Network helper: its RepositoryManager builds the CityApi service, and its subscribe method
     * runs the recent-cities request.
     */
    public LocationRepository repository = new LocationRepository();

    /**
     * Receives the catalogue on every loadCities call, either the cached copy or a fresh response;
     * findCityById reads from it.
     */
    public MutableLiveData<CityIndex> cityConfigLiveData = new MutableLiveData<>();
    //搜索的结果
    public MutableLiveData<List<City>> searchResultLiveData = new MutableLiveData<>();
    //加载城市集合的结果
    public MutableLiveData<List<City>> domesticCitiesLiveData = new MutableLiveData<>();

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile CityRepository instance;

    /**
     * Non-null only after a successful fetch; loadCities checks it to skip further network calls.
     */
    public CityIndex cityConfig;
    /**
     * Created lazily on the first search.
     */
    public PinyinFilter citySearcher;
    /**
     * The pending delayed search, kept so that cancelSearch and the next searchCities call can
     * drop it.
     */
    public Disposable searchDisposable;

    /**
     * Flat list of every City in the catalogue, inland cities first and then foreign ones; it
     * stays null until the first fetch succeeds.
     */
    public List<Object> searchSource;
    public List<City> domesticCities;

    /**
     * Double-checked locking: only a caller that still finds instance null while holding the class
     * lock creates it.
     */
    public static CityRepository getInstance() {
        if (instance == null) {
            synchronized (CityRepository.class) {
                if (instance == null) {
                    instance = new CityRepository();
                }
            }
        }
        return instance;

    }

    /**
     * 根据cityId找到对应的城市信息
     */
    public City findCityById(int cityId) {
        // Id 0 is answered with City.allArea() before any catalogue lookup, so it works even
        // before loading.
        if (cityId == 0) {
            return City.allArea();
        }
        // The lookup needs the catalogue; before loadCities delivers it, nothing can be matched.
        if (cityConfigLiveData.getValue() == null) {
            return null;
        }
        // Linear search through inland groups first; the first city with a matching id wins, so a
        // foreign city with the same id is never returned.
        for (CityGroup cityGroup : cityConfigLiveData.getValue().getInlandCities()) {
            if (cityGroup.getCities() == null) {
                continue;
            }
            for (City city : cityGroup.getCities()) {
                if (city.getId() == cityId) {
                    return city;
                }
            }
        }
        // Foreign cities nest one level deeper (area, then country, then city); null country or
        // city lists are skipped.
        for (Area area : cityConfigLiveData.getValue().getForeignCities()) {
            if (area.getCountries() == null) {
                continue;
            }
            for (Country country : area.getCountries()) {
                if (country.getCities() == null) {
                    continue;
                }
                for (City city : country.getCities()) {
                    if (city.getId() == cityId) {
                        return city;
                    }
                }
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public void loadCities() {
        // The cached catalogue is re-emitted at once with no request; LiveData.setValue requires
        // the main thread, so callers must be on it.
        if (cityConfig != null) {
            cityConfigLiveData.setValue(cityConfig);
            return;
        }
        // The response passes through the same response, data and scheduler transformers that
        // BaseDialogFragment.subscribe uses before the consumer receives a CityIndex.
        repository.mRepositoryManager.obtainService(CityApi.class)
                .getCityList()
                .compose(ResponseTransformer.instance)
                .compose(DataTransformer.instance)
                .compose(SchedulerTransformer.instance)
                .subscribe(new Consumer<CityIndex>() {
                    @Override
                    public void accept(CityIndex config) {
                        // Cached first, so a later loadCities call returns without a request.
                        cityConfig = config;
                        cityConfigLiveData.setValue(config);
                        {
                            // Each successful fetch replaces the search list instead of appending
                            // to it.
                            searchSource = new ArrayList<>();
                            for (CityGroup cityGroup : config.getInlandCities()) {
                                if (cityGroup.getCities() != null) {
                                    searchSource.addAll(cityGroup.getCities());
                                }
                            }
                            // Null areas, null countries and null city lists are all skipped.
                            for (Area area : config.getForeignCities()) {
                                if (area == null) {
                                    continue;
                                }
                                if (area.getCountries() == null) {
                                    continue;
                                }
                                for (Country country : area.getCountries()) {
                                    if (country == null) {
                                        continue;
                                    }
                                    if (country.getCities() != null) {
                                        searchSource.addAll(country.getCities());
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure is only logged; cityConfig stays null, so the next call tries
                        // again.
                        Log.e("CityRepository", "loadCities failed", throwable);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }



    /**
     * Requests recent cities on every call with no cache check; errors are ignored, so the
     * LiveData keeps its last value.
     */
    public void loadDomesticCities() {
        repository.subscribe(repository.mRepositoryManager.obtainService(CityApi.class).getRecentCities(),
                new BaseDialogFragment.Callback<List<City>>() {
                    @Override
                    public void onSuccess(List<City> data) {
                        domesticCities = data;
                        domesticCitiesLiveData.setValue(data);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Drops a search still waiting out its delay, so its results never reach the list.
     */
    public void cancelSearch() {
        // The guard lets this run before any search has started and after one has completed.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * Debounced search. For example, typing "b" and then "be" within 500 ms disposes the first
     * timer, so only "be" is filtered and published.
     */
    public void searchCities(String keyword) {
        if (citySearcher == null) {
            citySearcher =  new PinyinFilter();
        }
        cancelSearch();
        // just("") only starts the 500 ms timer; the emitted value is ignored, and the keyword
        // captured from the argument is what gets filtered.
        searchDisposable = Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, List<City>>() {
                    @Override
                    public List<City> apply(String rawKeyword) throws Exception {
                        List<City> result = new ArrayList<>();
                        try {
                            long begin = System.currentTimeMillis();
                            // The filter matches on the "name" property of searchSource, and the
                            // raw List cast turns its List<Object> into List<City>. The reflection
                            // exceptions caught below leave the result empty.
                            List<City> filteredList = (List<City>) (List) citySearcher.filter(keyword, searchSource, "name");
                            for (City city : filteredList) {
                                result.add(city);
                                Log.d("search:", "result=" + city.getName());
                            }
                            Log.d("search time:", "milli=" + (System.currentTimeMillis() - begin));
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // An empty list is returned when a reflection call failed.
                        return result;
                    }
                })
                .subscribe(new Consumer<List<City>>() {
                    @Override
                    public void accept(List<City> result) throws Exception {
                        // Runs on the main thread because of the earlier observeOn, which setValue
                        // requires.
                        searchResultLiveData.setValue(result);
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
