/*
 * First preference page, where the user picks one or more of the student, worker and parent cards
 * before moving on. initView attaches a ChoiceClickListener to each card and to the arrows, and
 * those listeners call updateNextButton after every toggle. initData subscribes the shared
 * ChannelsObserver and MessageObserver to the view model's save outcome. Views are looked up
 * through a per-fragment SparseArray cache that onDestroyView empties, and the gender argument is
 * passed in through the Companion factory.
 */
package app.login.phase;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.config2.AppConfig;
import app.param.ParamMap;
import app.login.phase.viewmodel.PhaseViewModel;
import app.page.Analytics;
import app.page.JsonPair;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.util.ResourceUtils;
import app.util3.Utils;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;

import androidx.lifecycle.ViewModelProvider;

public final class PhaseOneFragment extends BaseFragment {

    /**
     * Backs the gender argument declared as entry 0 of properties, and is written by
     * Companion.newInstance.
     */
    public final ReadWriteProperty genderDelegate;
    /**
     * Created in the constructor so that the view model is requested from ViewModelProvider only
     * on the first getViewModel call, scoped to this fragment.
     */
    public final Lazy viewModelLazy;
    public static final KProperty[] properties = {Utils.createProxy(PhaseOneFragment.class, "gender", "getGender()Ljava/lang/String;", 0)};
    public static final Companion Companion = new Companion(null);

    public PhaseOneFragment() {
        // Creates the view model scoped to this fragment on first access
        final class ViewModelInitializer extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                return (PhaseViewModel) new ViewModelProvider(PhaseOneFragment.this).get(PhaseViewModel.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        Lazy viewModelLazy1 = LazyKt.lazy(new ViewModelInitializer());
        this.viewModelLazy = viewModelLazy1;
        this.genderDelegate = new RequiredArgumentDelegate();
    }

    /**
     * Shows the disabled next icon only when none of the three cards is selected; any single
     * selection falls through to the enabled icon.
     */
    public static final void updateNextButton(PhaseOneFragment fragment) {
        ConstraintLayout clStudent = (ConstraintLayout) fragment._$_findCachedViewById(R.id.cl_student);
        Intrinsics.checkNotNullExpressionValue(clStudent, "cl_student");
        if (!clStudent.isSelected()) {
            ConstraintLayout clWorker = (ConstraintLayout) fragment._$_findCachedViewById(R.id.cl_worker);
            Intrinsics.checkNotNullExpressionValue(clWorker, "cl_worker");
            if (!clWorker.isSelected()) {
                ConstraintLayout clParent = (ConstraintLayout) fragment._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent, "cl_parent");
                if (!clParent.isSelected()) {
                    ((ImageView) fragment._$_findCachedViewById(R.id.icon_next)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.phase_icon_next_disabled));
                    return;
                }
            }
        }
        ((ImageView) fragment._$_findCachedViewById(R.id.icon_next)).setImageDrawable(ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.phase_icon_next));
    }

    @Override
    public int getLayoutId() {
        return com.gartanex.future.marble.R.layout.fragment_phase_one;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Both observers are bound to this fragment's lifecycle, so LiveData delivers to them only
        // while the fragment is active and removes them when it is destroyed.
        getViewModel().saveResult.observe(this, ChannelsObserver.INSTANCE);
        getViewModel().saveError.observe(this, MessageObserver.INSTANCE);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_student)).setOnClickListener(new ChoiceClickListener(0, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_worker)).setOnClickListener(new ChoiceClickListener(1, this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_parent)).setOnClickListener(new ChoiceClickListener(2, this));
        ((ImageView) _$_findCachedViewById(R.id.icon_next)).setOnClickListener(new ChoiceClickListener(3, this));
        // The back arrow is made visible and wired to index 4 only with AppConfig.enabled;
        // otherwise it keeps whatever visibility the layout gives it.
        if (AppConfig.enabled) {
            ImageView iconBack = (ImageView) _$_findCachedViewById(R.id.icon_back);
            Intrinsics.checkNotNullExpressionValue(iconBack, "icon_back");
            iconBack.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.icon_back)).setOnClickListener(new ChoiceClickListener(4, this));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true reports the back press as consumed by this fragment, so the back key does
        // not leave this page.
        return true;
    }

    @Override
    public void onVisible() {
        // The show event is sent with no parameters, so the param-map branch below is skipped and
        // the event carries only the page name and the action.
        JsonPair[] params = new JsonPair[0];
        if ("preference1".length() != 0) {
            Analysis analysis = Utils.createAnalysis("preference1", "show");
            if (params.length != 0) {
                ParamMap paramMap = new ParamMap();
                for (JsonPair pair : params) {
                    paramMap.put(pair.key, pair.value);
                }
                analysis.setParam(paramMap);
            }
            Analytics.AnalysisReporter.report(analysis);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache matters because the next view hierarchy would otherwise be served
        // views cached from the destroyed one.
        SparseArray viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final PhaseViewModel getViewModel() {
        return (PhaseViewModel) viewModelLazy.getValue();
    }

    public SparseArray viewCache;

    /**
     * 根据id查找View
     */
    public View _$_findCachedViewById(int id) {
        // The cache is created lazily. While getView returns null the lookup returns null without
        // caching anything; otherwise the result of findViewById, including a null for an unknown
        // id, is stored under the id.
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View contentView = getView();
            if (contentView == null)
                return null;

            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * static methods and properties
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Rejects a null gender, then writes it through the gender delegate before the new
         * fragment is returned.
         */
        public final PhaseOneFragment newInstance(String gender) {
            Intrinsics.checkNotNullParameter(gender, "gender");

            final PhaseOneFragment phaseOneFragment = new PhaseOneFragment();
            final PhaseOneFragment phaseOneFragment1 = phaseOneFragment;

            final KProperty<?> mVar = properties[0];
            final ReadWriteProperty delegate = phaseOneFragment.genderDelegate;
            delegate.setValue(phaseOneFragment1, mVar, gender);
            return phaseOneFragment;
        }
    }
}
