package app.analysis;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import p0.r;
import p0.y.b.p;

public final class PageState {

    //页面分析信息
    public Analysis page;

    /**
     * Cleared when the same owner shows a page again.
     */
    public boolean enabled;

    //模块分析信息
    public final Map<String, ModState> modStates;

    //模块的参数，不需要保持引用
    public final WeakHashMap<ParamProvider, ModState> weakModStates;

    public final List<p<Analysis, p0.w.d_2<? super r>, Object>> callbacks;

    public PageState(x0.o.p owner, Analysis page) {
        this.page = page;
        modStates = new LinkedHashMap();
        weakModStates = new WeakHashMap();
        callbacks = new ArrayList();
    }
}
