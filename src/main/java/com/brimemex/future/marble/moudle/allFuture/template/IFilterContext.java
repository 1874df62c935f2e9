/*
 * Defines what a filter host provides to filter UI: a context, the filter fragment (generically,
 * or by a requested Fragment2 subclass), the shared view model, a way to refresh filter
 * parameters, and a business-area request by city id.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.content.Context;

import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;

import app.net.request.BaseDialogFragment;
import app.ui.share.BaseFragment;
import app.fragment.Fragment2;

public interface IFilterContext {


    /**
     * 获取Filter的context
     * @return context
     */
   Context getFilterContext();


    /**
     * 获取筛选弹窗的fragment
     * @return fragment
     */
    BaseFragment getFilterFragment();

    <T extends Fragment2> T getFilterFragment(Class<T> fragmentClass);

    /**
     * Raw SharedViewModel type, so callers receive it without template or channel type arguments.
     */
    SharedViewModel getFragmentSharedViewModel();

    void refreshFilterParams();

    /**
     * The signature matches ChannelModel.getCityBusinessAreas, so an implementation can pass the
     * call straight through; results arrive through the callback.
     */
    void requestFilterBusinessArea(int cityId, BaseDialogFragment.Callback callback);
}
