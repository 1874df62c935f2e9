package app.analysis;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import java.util.ArrayList;
import java.util.List;

import p0.r;
import p0.y.b.p;

public final class ModState {
    /**
     * Replaced, not mutated, on a repeat page show. A caller holding the old object keeps the
     * stale one.
     */
    public Analysis analysis;
    public final List<p<Analysis, p0.w.d_2<? super r>, Object>> callbacks;

    public ModState(String modName, Analysis analysis) {
        this.analysis = analysis;
        this.callbacks = new ArrayList();
    }
}
