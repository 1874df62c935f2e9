/*
 * Turns page status changes into analytics events for two modules, "empty" and "error", on the
 * page keyed by owner. Content closes both, error closes empty and shows error, and custom shows
 * empty and closes error. A close happens only if that module already holds an Analysis. Every
 * step reads the static AnalysisFactory.analysisManager and throws NullPointerException when it is
 * unset, and each add or close is launched as a GlobalScope job on Dispatchers.Main.immediate in
 * the order the code reaches it.
 */
package app.ui.status;

import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import org.jetbrains.annotations.NotNull;

import app.analysis.AddModJob;
import app.analysis.AnalysisFactory;
import app.analysis.AnalysisManager;
import app.analysis.CloseModJob;
import app.analysis.ModState;
import app.analysis.PageState;
import app.ui.status2.ViewStatusManager;

import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * description: 页面状态 例如loading error empty 等 【埋点】监听器
 */
public final class StatusAnalyticsObserver implements StatusListener {
    /**
     * Lifecycle owner used as the key into AnalysisManager.pages; pages not registered there
     * send no tracking.
     */
    public final LifecycleOwner owner;

    /**
     * Rejects a null lifecycleOwner with an exception before storing it.
     */
    public StatusAnalyticsObserver(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.owner = lifecycleOwner;
    }

    /**
     * The branch is chosen from newStatus alone, so curStatus has no effect on which events are
     * sent. For example, a registered page going custom then content first gets an empty show,
     * then a close for each module that has a stored Analysis at that moment.
     */
    @Override
    public void onStatusChanged(int curStatus, int newStatus) {
        // Only the content, error and custom (empty) statuses are tracked; any other value sends nothing.
        switch (newStatus) {
            case ViewStatusManager.STATE_CONTENT: {
                //无论从哪个状态过来 直接关掉所有状态的打点
                AnalysisManager manager = AnalysisFactory.analysisManager;
                // The manager is checked before the pages lookup, so a status change on an
                // unregistered page still throws when the manager is unset.
                if (manager == null) {
                    throw new NullPointerException();
                }
                // Each later step re-reads AnalysisFactory.analysisManager instead of reusing
                // manager, and each read carries its own null check.
                if (manager.pages.containsKey(owner)) {
                    String[] emptyParams = new String[0];
                    AnalysisManager emptyManager = AnalysisFactory.analysisManager;
                    if (emptyManager == null) {
                        throw new NullPointerException();
                    }
                    PageState emptyPage = emptyManager.pages.get(owner);
                    Map<String, ModState> emptyMods;
                    ModState emptyMod;
                    Analysis emptyAnalysis;
                    // The lookup goes page, then modStates, then the "empty" entry. A null at any
                    // level yields no Analysis and no close job, so a page whose empty module was
                    // never recorded sends nothing for it.
                    if (emptyPage != null && (emptyMods = emptyPage.modStates) != null
                            && (emptyMod = emptyMods.get("empty")) != null) {
                        emptyAnalysis = emptyMod.analysis;
                    } else {
                        emptyAnalysis = null;
                    }
                    if (emptyAnalysis != null) {
                        // Before the close job is queued, attachParams gets an empty parameter
                        // array plus the stored analysis and that analysis's own page param.
                        AnalysisFactory.attachParams(emptyParams, emptyAnalysis, emptyAnalysis.getPageParam());
                        AnalysisManager closeManager = AnalysisFactory.analysisManager;
                        if (closeManager == null) {
                            throw new NullPointerException();
                        }
                        // Empty is queued for closing before error, as a CloseModJob launched on
                        // Dispatchers.Main.immediate.
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new CloseModJob(closeManager, owner, "empty"));
                    }

                    String[] errorParams = new String[0];
                    AnalysisManager errorManager = AnalysisFactory.analysisManager;
                    if (errorManager == null) {
                        throw new NullPointerException();
                    }
                    PageState errorPage = errorManager.pages.get(owner);
                    Map<String, ModState> errorMods;
                    ModState errorMod;
                    Analysis errorAnalysis;
                    // The "error" lookup is independent of the "empty" lookup above. A page may
                    // have neither, either or both modules recorded, and each recorded one gets
                    // its own CloseModJob.
                    if (errorPage != null && (errorMods = errorPage.modStates) != null
                            && (errorMod = errorMods.get("error")) != null) {
                        errorAnalysis = errorMod.analysis;
                    } else {
                        errorAnalysis = null;
                    }
                    if (errorAnalysis != null) {
                        AnalysisFactory.attachParams(errorParams, errorAnalysis, errorAnalysis.getPageParam());
                        AnalysisManager closeManager = AnalysisFactory.analysisManager;
                        if (closeManager == null) {
                            throw new NullPointerException();
                        }
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new CloseModJob(closeManager, owner, "error"));
                    }
                }
                break;
            }
            case ViewStatusManager.STATE_ERROR: {
                //无论从哪个状态过来 直接打开error界面打点
                AnalysisManager manager = AnalysisFactory.analysisManager;
                if (manager == null) {
                    throw new NullPointerException();
                }
                if (manager.pages.containsKey(owner)) {
                    // Closing empty first means a page switching from empty to error launches the
                    // empty close before the error show.
                    String[] emptyParams = new String[0];
                    AnalysisManager emptyManager = AnalysisFactory.analysisManager;
                    if (emptyManager == null) {
                        throw new NullPointerException();
                    }
                    PageState emptyPage = emptyManager.pages.get(owner);
                    Map<String, ModState> emptyMods;
                    ModState emptyMod;
                    Analysis emptyAnalysis;
                    if (emptyPage != null && (emptyMods = emptyPage.modStates) != null
                            && (emptyMod = emptyMods.get("empty")) != null) {
                        emptyAnalysis = emptyMod.analysis;
                    } else {
                        emptyAnalysis = null;
                    }
                    if (emptyAnalysis != null) {
                        AnalysisFactory.attachParams(emptyParams, emptyAnalysis, emptyAnalysis.getPageParam());
                        AnalysisManager closeManager = AnalysisFactory.analysisManager;
                        if (closeManager == null) {
                            throw new NullPointerException();
                        }
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new CloseModJob(closeManager, owner, "empty"));
                    }

                    String[] errorParams = new String[0];
                    // A fresh Analysis is built rather than reused. It is tagged with action
                    // modShow and mod name "error", and attachParams gets a null page param.
                    Analysis analysis = AnalysisFactory.createAnalysis();
                    analysis.setActionType("modShow");
                    analysis.setModName("error");
                    AnalysisFactory.attachParams(errorParams, analysis, null);
                    AnalysisManager addManager = AnalysisFactory.analysisManager;
                    if (addManager == null) {
                        throw new NullPointerException();
                    }
                    // Unlike the close path, no existing "error" entry is required here, so every
                    // error status on a registered page launches a new AddModJob.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new AddModJob(addManager, owner, analysis, false));
                }
                break;
            }
            // Mirror of the error case: show empty first, then close error.
            case ViewStatusManager.STATE_CUSTOM: {
                //无论从哪个状态过来 直接打开empty界面打点
                AnalysisManager manager = AnalysisFactory.analysisManager;
                if (manager == null) {
                    throw new NullPointerException();
                }
                if (manager.pages.containsKey(owner)) {
                    String[] emptyParams = new String[0];
                    // Built like the error case's show: a new Analysis with action modShow and mod
                    // name "empty" and a null page param, launched before the error close below.
                    Analysis analysis = AnalysisFactory.createAnalysis();
                    analysis.setActionType("modShow");
                    analysis.setModName("empty");
                    AnalysisFactory.attachParams(emptyParams, analysis, null);
                    AnalysisManager addManager = AnalysisFactory.analysisManager;
                    if (addManager == null) {
                        throw new NullPointerException();
                    }
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new AddModJob(addManager, owner, analysis, false));

                    String[] errorParams = new String[0];
                    AnalysisManager errorManager = AnalysisFactory.analysisManager;
                    if (errorManager == null) {
                        throw new NullPointerException();
                    }
                    PageState errorPage = errorManager.pages.get(owner);
                    Map<String, ModState> errorMods;
                    ModState errorMod;
                    Analysis errorAnalysis;
                    // The error close needs a stored "error" Analysis. A page that never recorded
                    // error gets only the empty show from this case.
                    if (errorPage != null && (errorMods = errorPage.modStates) != null
                            && (errorMod = errorMods.get("error")) != null) {
                        errorAnalysis = errorMod.analysis;
                    } else {
                        errorAnalysis = null;
                    }
                    if (errorAnalysis != null) {
                        AnalysisFactory.attachParams(errorParams, errorAnalysis, errorAnalysis.getPageParam());
                        AnalysisManager closeManager = AnalysisFactory.analysisManager;
                        if (closeManager == null) {
                            throw new NullPointerException();
                        }
                        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new CloseModJob(closeManager, owner, "error"));
                    }
                }
                break;
            }
        }
    }
}
