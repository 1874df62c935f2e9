/*
 * Holds one module's current Analysis record and a list of suspend-style callbacks that take an
 * Analysis; trackPageShow swaps the analysis field whenever the page is shown again.
 */
package app.analysis;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ModState {
    public Analysis analysis;
    public final List<Function2<Analysis, Continuation<? super Unit>, Object>> callbacks;

    public ModState(String modName, Analysis analysis) {
        this.analysis = analysis;
        this.callbacks = new ArrayList();
    }
}
