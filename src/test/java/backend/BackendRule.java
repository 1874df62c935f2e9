package backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;

import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.config.AppConfigManager;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import app.cookie2.CookieStore;
import app.net.annotation.ServiceCreator;
import app.net.http.HttpClientHolder;
import app.player.core.VideoPlayerController;
import app.share2.UserSession;
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

/**
 * Starts the stand-in backend (fresh state from the seed files) for each test on a free port of
 * 127.0.0.1, and points every base URL of the app at it through the marble.baseUrl setting.
 * Use: {@code @Rule public final BackendRule backend = new BackendRule();} then
 * {@code backend.get()} for its state ({@code list}, {@code find}, {@code login} ...), and
 * {@code signIn(userId)} for requests made as a signed-in user.
 */
public class BackendRule extends ExternalResource {
    private Backend backend;

    public Backend get() {
        return backend;
    }

    /** Signs a user in: the backend's token, kept as the app's bearer cookie as CookieStore keeps it. */
    public String signIn(long userId) {
        String token = backend.login(userId);
        CookieStore.getInstance().setCookie(token);
        return token;
    }

    /**
     * Signs a user in as the app's own sign-in leaves them: the bearer cookie, the stored profile and
     * the account record with the id and the phone of the backend's user (a user the backend does
     * not hold has no phone, and the app counts them as not logged in).
     */
    public void signInUser(long userId) {
        signIn(userId);
        UserInfo user = new UserInfo();
        user.setId(userId);
        UserManager.getInstance().saveUserInfo(user);
        JSONObject record = backend.find("users", "id", userId);
        com.brimemex.future.marble.moudle.user.model.bean.UserInfo account = new com.brimemex.future.marble.moudle.user.model.bean.UserInfo();
        account.setUserId(String.valueOf(userId));
        account.setPhone(record == null ? null : record.getString("phone"));
        UserSession.getInstance().login2(account);
    }

    /**
     * Signs the user in with a stored profile and location allowed, starts the main activity and
     * waits for the home tab's channel pages.
     */
    public AllFutureMainActivity openHome(long userId) throws InterruptedException {
        signInUser(userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AllFutureMainActivity activity = Robolectric.buildActivity(AllFutureMainActivity.class).setup().get();
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        MainLooper.await(() -> home.getPagerAdapter() != null);
        return activity;
    }

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty(AppConfigManager.BASE_URL_PROPERTY, backend.url());
        forgetUrls();
        connectWifi();
    }

    @Override
    protected void after() {
        // the test's requests still running answer in it, not in the next test, whose user a late
        // "need login" answer would sign out
        if (HttpClientHolder.instance != null) {
            try {
                MainLooper.await(() -> HttpClientHolder.instance.httpClient.dispatcher().runningCallsCount() == 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // no later test finds this one's user signed in (the stored profiles go with the test's app)
        UserSession.getInstance().logout2();
        UserManager.instance = null;
        // nor its player, whose network watcher is registered in this test's app
        VideoPlayerController.instance = null;
        // nor the cities stored under its user: the app's database is one a process (Room asks for
        // a worker thread to clear it)
        Thread clear = new Thread(() -> AllFutureDatabase.Companion.getInstance().clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        backend.stop();
        System.clearProperty(AppConfigManager.BASE_URL_PROPERTY);
        forgetUrls();
    }

    /**
     * A device always has a named network: a connected Wi-Fi one (Robolectric's default network
     * has no type name).
     */
    private static void connectWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /**
     * The singletons that hold base URLs read them again on next use, and the http clients take
     * the test's own WebView cookie store.
     */
    private static void forgetUrls() {
        AppConfigManager.reset();
        ServiceCreator.instance = null;
        HttpClientHolder.instance = null;
    }
}
