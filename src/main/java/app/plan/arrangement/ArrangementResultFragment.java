/*
 * Shows the arrangement result page inside a web-page fragment and controls how it is left. The
 * top-bar left button and the system back path both report a return click with the date, where and
 * tab tag ids read from paramsJson, then run onBackCallback and remove the fragment with an exit
 * animation. System back first lets the web page go back through its own history. show and dismiss
 * also run onBackCallback. Views are found through a per-id cache that is filled lazily and
 * emptied when the view is destroyed.
 */
package app.plan.arrangement;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.home.feed.RemindWebFragment;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;
import app.webview.callback.WebPageFragment;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArrangementResultFragment extends RemindWebFragment {
    /**
     * JSON text of the request parameters, set by the creator before the fragment is loaded. The
     * back handlers parse it on every exit, so it should hold an object with date, where and
     * tabTagIds keys. A missing key is reported as the text null, because String.valueOf turns a
     * null value into that string.
     */
    public String paramsJson;
    /**
     * Optional: every exit path, show and dismiss check it for null before invoking it.
     */
    public Function0<Unit> onBackCallback;
    /**
     * Created on the first lookup, not at construction.
     */
    public SparseArray viewCache;
    public static final Companion Companion = new Companion(null);

    /**
     * Removes only this fragment, with no enter animation and the exit animation on the way out.
     * It does not run onBackCallback, so callers invoke that first.
     */
    public final void exitFragment() {
        extraTransaction().setCustomAnimations(0, R.anim.h_fragment_exit).remove(this, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        titleVisible = true;
        TopbarLayout topbar = (TopbarLayout) _$_findCachedViewById(R.id.topbar);
        topbar.setOnTopbarClickListener(new PartClickListener() {
            @Override
            public void onLeftPartClick() {
                // Example: paramsJson {"date":"d1","where":"w1","tabTagIds":[3,5]} gives the
                // params date=d1, where=w1 and tagID=[3,5]; the report key tagID differs from the
                // source key tabTagIds.
                JSONObject param = JSON.parseObject(paramsJson);
                JsonPair pair = new JsonPair("date", String.valueOf(param.get("date")));
                JsonPair pair2 = new JsonPair("where", String.valueOf(param.get("where")));
                JsonPair pair3 = new JsonPair("tagID", String.valueOf(param.get("tabTagIds")));
                JsonPair[] pairs = new JsonPair[]{pair, pair2, pair3};
                if ("planresult".length() != 0) {
                    Analysis analysis = Utils.createAnalysis("planresult", "returnclick");
                    JSONObject paramMap = new JSONObject();
                    for (int i = 0; i < 3; i++) {
                        JsonPair item = pairs[i];
                        paramMap.put(item.key, item.value);
                    }
                    analysis.setParam(paramMap);
                    Analytics.instance.report(analysis);
                }
                // The top-bar back invokes onBackCallback before exiting, like the system back
                // path.
                Function0<Unit> callback = onBackCallback;
                if (callback != null) {
                    callback.invoke();
                }
                exitFragment();
            }

            @Override
            public void onRightPartClick() {
                PartClickDispatcher.onRightPartClick(this);
            }


            @Override
            public void onRight2PartClick() {
                PartClickDispatcher.onRight2PartClick(this);
            }

            @Override
            public void onFunctionPartClick() {
                PartClickDispatcher.onFunctionPartClick(this);
            }
        });
        super.initView(view, savedInstanceState);
    }


    @Override
    public boolean onBackPressedSupport() {
        WebPageFragment webPage = webFragment;
        // Throws if the web fragment has not been created yet.
        Intrinsics.checkNotNull(webPage);

        // Web history takes priority: while the page can go back, back only navigates inside it
        // and the fragment stays. The report, callback and exit happen only once there is nothing
        // left to go back to.
        if (webPage.canNavigateBack()) {
            webPage.navigateBack();

        } else {
            JSONObject param = JSON.parseObject(paramsJson);
            JsonPair pair = new JsonPair("date", String.valueOf(param.get("date")));
            JsonPair pair2 = new JsonPair("where", String.valueOf(param.get("where")));
            JsonPair pair3 = new JsonPair("tagID", String.valueOf(param.get("tabTagIds")));
            JsonPair[] pairs = new JsonPair[]{pair, pair2, pair3};

            if ("planresult".length() != 0) {
                Analysis analysis = Utils.createAnalysis("planresult", "returnclick");
                if (pairs.length != 0) {
                    JSONObject paramMap = new JSONObject();
                    for (JsonPair item : pairs) {
                        paramMap.put(item.key, item.value);
                    }
                    analysis.setParam(paramMap);
                }
                Analytics.instance.report(analysis);
            }

            Function0<Unit> callback = onBackCallback;
            if (callback != null) {
                callback.invoke();
            }
            this.exitFragment();
        }
        // True in both branches, so the back press is always consumed here and never passes on to
        // the host.
        return true;
    }

    @Override
    public void show() {
        Function0<Unit> callback = onBackCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first and the callback after it.
        super.dismiss();
        Function0<Unit> callback = onBackCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        SparseArray cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Creating the cache here keeps lookups working after _$_clearFindViewByIdCache has
        // emptied it.
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        View view = (View) viewCache.get(id);
        // On a miss it falls back to findViewById on the root view. Before the view exists or
        // after it is gone, getView() is null and the method returns null without caching
        // anything.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // The result is stored even when findViewById found nothing. A stored null reads as a
            // miss, so that id is searched again next time.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to views of the destroyed hierarchy,
        // so a new view is looked up afresh.
        this._$_clearFindViewByIdCache();
    }
}
