package app.search.viewmodel;

import static org.junit.Assert.assertEquals;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.city.FragmentHosting;
import app.config.AppConfigManager;
import app.net.annotation.ServiceCreator;
import app.net.http.HttpClientHolder;
import backend.BackendRule;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Search suggestions: typing fast sends only the last text, after a 300 ms pause; a release build asks its own host. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void onlyTheLastQueryOfAQuickRunIsAnswered() throws Exception {
        SearchViewModel model = new SearchViewModel();
        List<SearchResult> answers = new ArrayList<>();
        model.getResult().observeForever(answers::add);

        model.search(701, "周杰伦");
        model.search(701, "演唱会");
        FragmentHosting.await(() -> !answers.isEmpty());
        long until = System.currentTimeMillis() + 1000;
        FragmentHosting.await(() -> System.currentTimeMillis() > until);

        assertEquals(1, answers.size());
        assertEquals(4, answers.get(0).getList().size());
        assertEquals(4, model.getLastResult().getTotal());
    }

    @Test
    public void aReleaseBuildAsksTheReleaseHostForSuggestions() throws Exception {
        // the hosts the app names itself, not the stand-in backend's address; each request is
        // answered here, before it leaves
        System.clearProperty(AppConfigManager.BASE_URL_PROPERTY);
        AppConfigManager.reset();
        ServiceCreator.instance = null;
        HttpClientHolder clients = HttpClientHolder.getInstance();
        List<HttpUrl> asked = new CopyOnWriteArrayList<>();
        clients.httpClient = clients.httpClient.newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build();

        assertEquals("release", AppConfigManager.getInstance().netType);
        new SearchViewModel().search(701, "演唱会");
        FragmentHosting.await(() -> !asked.isEmpty());
        assertEquals("https://service.example/api/m/future/search/common/sug/v1",
                asked.get(0).newBuilder().query(null).build().toString());
    }
}
