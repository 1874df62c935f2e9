package app.image.crop;

import x0.o.e0;
import x0.o.v;

import app.base.fragment.ValueHolder;

/**
 * Holds page data, paging state and the status holder for the crop result screen.
 */
public class CropViewModel extends e0 {

    public PageLiveData pageData = new PageLiveData();
    public v<ValueHolder<Object>> resultLiveData = new v<>();
    public int pageIndex = 0;
    public int pageSize = 15;
    public String keyword = null;
    public DefaultPageState emptyState = new DefaultPageState();

    /**
     * Reuses the current holder, overwriting its value and setting the same instance again. A new
     * holder is made only when none is set yet.
     */
    public void postStatus(int status) {
        v liveData = resultLiveData;
        ValueHolder holder = (ValueHolder)liveData.d();

        if (holder == null) {
            holder = new ValueHolder();
        }

        holder.value = status;
        liveData.j(holder);
    }
}
