/*
 * Pairs a CategoryApi with a LiveData of CategoryBean lists, on top of ScopedViewModel, for
 * category screens to observe.
 */
package app.category;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;

import androidx.lifecycle.MutableLiveData;

import app.base.fragment.ScopedViewModel;

import java.util.List;

public final class CategoryViewModel extends ScopedViewModel {
    public final CategoryApi api = new CategoryApi();
    public final MutableLiveData<List<CategoryBean>> categories = new MutableLiveData<>();
}
