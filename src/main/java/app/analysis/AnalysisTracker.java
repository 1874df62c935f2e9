/*
 * Records analytics events for an Android LifecycleOwner through the shared AnalysisManager.
 * trackPageShow builds a page-show Analysis. For an owner seen before, it replaces that owner's
 * page record and rebuilds every module record. For a new owner, it stores a fresh PageState and
 * attaches a lifecycle observer. Both branches link pages in order through manager.lastPageName.
 * trackClick depends on the page record left by trackPageShow, so a click on an owner without one
 * is dropped silently. Both methods take trailing strings that must form key/value pairs.
 */
package app.analysis;

import androidx.lifecycle.LifecycleOwner;

import app.page.Analytics;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.dls.marble.common.analysis.AddPageObserver;
import com.brimemex.dls.marble.common.analysis.bean.Analysis;

import java.util.ArrayList;
import java.util.Map;

public final class AnalysisTracker {

    private AnalysisTracker() {

    }

    public static void trackPageShow(
            LifecycleOwner owner,
            String name,
            String... paramPair
    ) {
        Analysis analysis = AnalysisFactory.create();
        analysis.setActionType("pageShow");
        analysis.setPageName(name);
        // An odd-length varargs array leaves a key without a value; testing the low bit rejects,
        // for example, three strings before any map is filled.
        if ((paramPair.length & 1) == 1) {
            throw new IllegalArgumentException("paramPair \u5fc5\u987b\u6210\u5bf9\u51fa\u73b0");
        }
        JSONObject pageParams = analysis.getParam();
        if (pageParams == null) {
            pageParams = new JSONObject();
        }
        // Pairs are read as key at index 2i and value at 2i+1: {"a","1","b","2"} gives pairCount 2
        // and puts a=1 then b=2, and a repeated key keeps its last value.
        int pairCount = paramPair.length / 2;
        for (int i = 0; i < pairCount; i++) {
            int keyIndex = i * 2;
            pageParams.put(paramPair[keyIndex], paramPair[keyIndex + 1]);
        }
        analysis.setPageParam(pageParams);
        AnalysisManager manager = AnalysisFactory.manager;
        PageState state = manager.pages.get(owner);
        // The owner already showed a page, so each module record is replaced by a fresh
        // AnalysisFactory object that keeps only page name, action type, module name and module
        // params.
        if (state != null) {
            state.enabled = false;
            //重新生成模块分析信息
            Map<String, ModState> modStates = state.modStates;
            // The values are copied into a list first; the loop only reassigns each ModState's
            // analysis field and never changes the map itself.
            ArrayList<ModState> mods = new ArrayList<>(modStates.size());
            mods.addAll(modStates.values());
            for (ModState mod : mods) {
                Analysis old = mod.analysis;
                Analysis fresh = AnalysisFactory.create();
                fresh.setPageName(old.getPageName());
                fresh.setActionType(old.getActionType());
                fresh.setModName(old.getModName());
                fresh.setModParam(old.getModParam());
                mod.analysis = fresh;
            }
            // weakModStates can drop entries once their ParamProvider keys are collected, so the
            // loop walks a copied entry list and skips any null value.
            for (Map.Entry<ParamProvider, ModState> entry : new ArrayList<>(state.weakModStates.entrySet())) {
                ModState mod = entry.getValue();
                if (mod != null) {
                    Analysis fresh = AnalysisFactory.create();
                    Analysis old = mod.analysis;
                    fresh.setPageName(old.getPageName());
                    fresh.setActionType(old.getActionType());
                    fresh.setModName(old.getModName());
                    fresh.setModParam(old.getModParam());
                    mod.analysis = fresh;
                }
            }
            // lastPageName must be read before the assignment at the end of the method overwrites
            // it with this page's name.
            String lastPageName = manager.lastPageName;
            if (lastPageName != null) {
                analysis.setPrePageName(lastPageName);
            }
            state.page = analysis;
        } else {
            String lastPageName = manager.lastPageName;
            if (lastPageName != null) {
                analysis.setPrePageName(lastPageName);
            }
            // This is the first show for this owner: the new state is registered, and an
            // AddPageObserver receives the state, manager, analysis and owner.
            PageState newState = new PageState(owner, analysis);
            manager.pages.put(owner, newState);
            owner.getLifecycle().addObserver(new AddPageObserver(newState, manager, analysis, owner));
        }
        // This runs on both branches, so the next trackPageShow, for any owner, records this page
        // as its previous page.
        manager.lastPageName = analysis.getPageName();
    }

    public static void trackClick(
            LifecycleOwner owner,
            String modName,
            String modItemName,
            String... paramPair
    ) {
        AnalysisManager manager = AnalysisFactory.manager;
        PageState state = manager.pages.get(owner);
        // A click needs the page record set by trackPageShow; without one the method returns
        // without checking paramPair or reporting anything.
        Analysis pageAnalysis = state != null ? state.page : null;
        if (pageAnalysis != null) {
            Analysis analysis = AnalysisFactory.create();
            analysis.setActionType("click");
            analysis.setPageName(pageAnalysis.getPageName());
            analysis.setModName(modName);
            analysis.setModItemName(modItemName);
            analysis.setClickAction("click");
            JSONObject pageParams =pageAnalysis.getPageParam();
            if ((paramPair.length & 1) == 1) {
                throw new IllegalArgumentException("paramPair \u5fc5\u987b\u6210\u5bf9\u51fa\u73b0");
            }
            JSONObject params = analysis.getParam();
            if (params == null) {
                params = new JSONObject();
            }
            // The click carries the current page's params as page params and its own key/value
            // pairs in param, with module params cleared.
            analysis.setModParam(null);
            analysis.setPageParam(pageParams);
            int pairCount = paramPair.length / 2;
            for (int i = 0; i < pairCount; i++) {
                int keyIndex = i * 2;
                params.put(paramPair[keyIndex], paramPair[keyIndex + 1]);
            }
            analysis.setParam(params);
            //通知上报
            Analytics.report(analysis);
        }
    }

}
