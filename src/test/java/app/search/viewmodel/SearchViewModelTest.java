package app.search.viewmodel;

import static org.junit.Assert.assertEquals;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.city.FragmentHosting;
import backend.BackendRule;

/** Search suggestions: typing fast sends only the last text, after a 300 ms pause. */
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
}
