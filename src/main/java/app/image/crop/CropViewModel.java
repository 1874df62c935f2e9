/*
 * Holds the state of the image search results screen: the page list, a status holder, paging
 * counters, the search keyword, an empty-state presenter and the request model.
 */
package app.image.crop;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.base.fragment.ValueHolder;

public class CropViewModel extends ViewModel {

    public PageLiveData pageData = new PageLiveData();
    public MutableLiveData<ValueHolder<Object>> resultLiveData = new MutableLiveData<>();
    /**
     * Page counter starting at zero; the load callback raises it after each non-empty page.
     */
    public int pageIndex = 0;
    public int pageSize = 15;
    public String keyword = null;
    public DefaultPageState emptyState = new DefaultPageState();
    /** Where the image search request goes out (the screen reads it as model). */
    public app.main.core.common.data.model.ImageSearchModel model = new app.main.core.common.data.model.ImageSearchModel();

    /**
     * Reuses the current holder if there is one, so observers get the same object with a new
     * value; setValue must be called on the main thread.
     */
    public void postStatus(int status) {
        MutableLiveData liveData = resultLiveData;
        ValueHolder holder = (ValueHolder)liveData.getValue();

        if (holder == null) {
            holder = new ValueHolder();
        }

        holder.value = status;
        liveData.setValue(holder);
    }
}
