/*
 * Per-owner analytics state stored in AnalysisManager.pages. It holds the page Analysis and an
 * enabled flag that trackPageShow clears when the page is shown again. Module records are kept by
 * name in insertion order and, separately, under weakly held ParamProvider keys, together with a
 * list of callbacks.
 */
package app.analysis;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PageState {

    //页面分析信息
    public Analysis page;

    public boolean enabled;

    //模块分析信息
    public final Map<String, ModState> modStates;

    //模块的参数，不需要保持引用
    public final WeakHashMap<ParamProvider, ModState> weakModStates;

    public final List<Function2<Analysis, Continuation<? super Unit>, Object>> callbacks;

    public PageState(androidx.lifecycle.LifecycleOwner owner, Analysis page) {
        this.page = page;
        modStates = new LinkedHashMap();
        weakModStates = new WeakHashMap();
        callbacks = new ArrayList();
    }
}
