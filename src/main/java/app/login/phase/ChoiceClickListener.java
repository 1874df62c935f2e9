/*
 * Handles every click on the first preference page, with the owner fragment and an index choosing
 * the action: 0 to 2 toggle the student, worker and parent cards, 3 submits and 4 goes back. A
 * toggle reads the card's selected flag, shows or hides its check icon, reports an analytics
 * event, flips the flag and then lets PhaseOneFragment.updateNextButton redraw the next arrow.
 * Submitting reads the three flags, reports them, stores one role in AppSettings, and then either
 * saves it through the fragment's view model, whose outcome the fragment's observers handle, or
 * pushes PhaseTwoFragment with each chosen role.
 */
package app.login.phase;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.config2.AppConfig;
import app.param.ParamMap;
import position.channel.bean.ChannelIdentityBean;
import app.page.Analytics;
import app.page.JsonPair;
import app.settings.AppSettings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is created per clickable view, so each click only sees its own index; the owner is
 * cast to PhaseOneFragment at each use, and any other type fails with a ClassCastException.
 */
public final class ChoiceClickListener implements View.OnClickListener {

    // index: 0 student, 1 worker, 2 parent, 3 next, 4 back
    @Override
    public final void onClick(View view) {
        AppSettings appSettings;
        boolean empty;

        // The index is fixed at construction; PhaseOneFragment.initView always wires 0 to 3 and
        // wires 4 only when AppConfig.enabled is set.
        switch (index) {
            case 0:
                ConstraintLayout clStudent = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                Intrinsics.checkNotNullExpressionValue(clStudent, "cl_student");
                // The icon and the event follow the state before the click: an unselected card
                // shows its check icon and reports studentclick, while a selected one hides it and
                // reports studentcancelclick.
                if (clStudent.isSelected()) {
                    ImageView selectStudent = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_student);
                    Intrinsics.checkNotNullExpressionValue(selectStudent, "select_student");
                    selectStudent.setVisibility(View.GONE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("studentcancelclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                } else {
                    ImageView selectStudent = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_student);
                    Intrinsics.checkNotNullExpressionValue(selectStudent, "select_student");
                    selectStudent.setVisibility(View.VISIBLE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("studentclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                }
                // The flag is flipped only after the icon and the event, so both above saw the old
                // state; for example false becomes true here, matching the icon just made visible.
                ConstraintLayout clStudent2 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                Intrinsics.checkNotNullExpressionValue(clStudent2, "cl_student");
                ConstraintLayout clStudent3 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                Intrinsics.checkNotNullExpressionValue(clStudent3, "cl_student");
                clStudent2.setSelected(!clStudent3.isSelected());

                // Runs after the flip so that the next arrow reflects the new selection.
                PhaseOneFragment.updateNextButton((PhaseOneFragment) owner);
                return;
            case 1:
                ConstraintLayout clWorker = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                Intrinsics.checkNotNullExpressionValue(clWorker, "cl_worker");
                // Same pattern as the student card, reporting workerclick or workercancelclick.
                if (clWorker.isSelected()) {
                    ImageView selectWorker = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_worker);
                    Intrinsics.checkNotNullExpressionValue(selectWorker, "select_worker");
                    selectWorker.setVisibility(View.GONE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("workercancelclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                } else {
                    ImageView selectWorker = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_worker);
                    Intrinsics.checkNotNullExpressionValue(selectWorker, "select_worker");
                    selectWorker.setVisibility(View.VISIBLE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("workerclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                }
                ConstraintLayout clWorker2 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                Intrinsics.checkNotNullExpressionValue(clWorker2, "cl_worker");
                ConstraintLayout clWorker3 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                Intrinsics.checkNotNullExpressionValue(clWorker3, "cl_worker");
                clWorker2.setSelected(!clWorker3.isSelected());

                PhaseOneFragment.updateNextButton((PhaseOneFragment) owner);
                return;
            case 2:
                ConstraintLayout clParent = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent, "cl_parent");
                // Same pattern again for the parent card, reporting parentclick or
                // parentcancelclick.
                if (clParent.isSelected()) {
                    ImageView selectParent = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_parent);
                    Intrinsics.checkNotNullExpressionValue(selectParent, "select_parent");
                    selectParent.setVisibility(View.GONE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("parentcancelclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                } else {
                    ImageView selectParent = (ImageView) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.select_parent);
                    Intrinsics.checkNotNullExpressionValue(selectParent, "select_parent");
                    selectParent.setVisibility(View.VISIBLE);
                    if ("preference1".length() != 0) {
                        Analysis analysis = Analytics.createAnalysis();
                        analysis.setPageName("preference1");
                        analysis.setActionType("parentclick");
                        Analytics.AnalysisReporter.report(analysis);
                    }
                }
                ConstraintLayout clParent2 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent2, "cl_parent");
                ConstraintLayout clParent3 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent3, "cl_parent");
                clParent2.setSelected(!clParent3.isSelected());

                PhaseOneFragment.updateNextButton((PhaseOneFragment) owner);
                return;
            case 3:
                // Submitting needs at least one selected card; with none the click is ignored,
                // with no event, no stored role and no navigation, which matches the disabled
                // arrow drawn by updateNextButton.
                ConstraintLayout clParent4 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent4, "cl_parent");
                if (!clParent4.isSelected()) {
                    ConstraintLayout clStudent4 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                    Intrinsics.checkNotNullExpressionValue(clStudent4, "cl_student");
                    if (!clStudent4.isSelected()) {
                        ConstraintLayout clWorker4 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                        Intrinsics.checkNotNullExpressionValue(clWorker4, "cl_worker");
                        if (!clWorker4.isSelected()) {
                            return;
                        }
                    }
                }
                // The option parameter lists every selected role in the fixed order parent,
                // student, worker, each followed by a space; for example, parent and worker
                // selected give PARENT WORKER with a trailing space.
                String option = "";

                ConstraintLayout clParent5 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent5, "cl_parent");
                if (clParent5.isSelected()) {
                    option = "PARENT ";
                }

                ConstraintLayout clStudent5 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                Intrinsics.checkNotNullExpressionValue(clStudent5, "cl_student");
                if (clStudent5.isSelected()) {
                    String prev = option;
                    option = prev + "STUDENT ";
                }

                ConstraintLayout clWorker5 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                Intrinsics.checkNotNullExpressionValue(clWorker5, "cl_worker");
                if (clWorker5.isSelected()) {
                    String prev = option;
                    option = prev + "WORKER ";
                }

                // Only one role is kept for storage, chosen in the order parent, then student,
                // then worker; with student and worker selected it is STUDENT. Because the check
                // above required a selection, one of the first three branches sets it.
                String identity = null;

                ConstraintLayout clParent6 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                Intrinsics.checkNotNullExpressionValue(clParent6, "cl_parent");
                if (clParent6.isSelected()) {
                    identity = "PARENT";
                } else {
                    ConstraintLayout clStudent7 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_student);
                    Intrinsics.checkNotNullExpressionValue(clStudent7, "cl_student");
                    if (clStudent7.isSelected()) {
                        identity = "STUDENT";
                    } else {
                        ConstraintLayout clWorker6 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                        Intrinsics.checkNotNullExpressionValue(clWorker6, "cl_worker");
                        if (clWorker6.isSelected()) {
                            identity = "WORKER";
                        } else {
                            identity = null;
                        }
                    }
                }
                // The nextclick event carries the option string as its only parameter.
                JsonPair[] params = {new JsonPair("option", option)};
                Intrinsics.checkNotNullParameter(params, "params");
                if ("preference1".length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }

                if (!empty) {
                    Analysis analysis = Analytics.createAnalysis();
                    analysis.setPageName("preference1");
                    analysis.setActionType("nextclick");
                    ParamMap paramMap = new ParamMap();
                    // The array built above holds one pair, so this loop copies that single option
                    // entry into the ParamMap.
                    if (params.length == 0) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    if ((!empty)) {
                        for (JsonPair it : params) {
                            paramMap.put(it.key, it.value);
                        }
                    }
                    analysis.setParam(paramMap);
                    Analytics.AnalysisReporter.report(analysis);
                }

                // The chosen role is stored in AppSettings before either path below runs, so it is
                // kept whatever the later save or navigation does.
                appSettings = AppSettings.INSTANCE;
                AppSettings.role.setValue(appSettings, AppSettings.delegateProperties[8], identity);
                // With AppConfig.enabled the role is wrapped in a ChannelIdentityBean and passed
                // to the view model's saveUserPref, and the fragment's saveResult and saveError
                // observers then open the channel screen; otherwise the flow continues to
                // PhaseTwoFragment.
                if (AppConfig.enabled) {
                    ChannelIdentityBean channelPagerBean = new ChannelIdentityBean();
                    // The bean's identity list gets the single role chosen by precedence, not
                    // every selected role.
                    List identity1 = channelPagerBean.getIdentity();
                    identity1.add(identity);
                    ((PhaseOneFragment) owner).getViewModel().saveUserPref(channelPagerBean);
                } else {
                    PhaseOneFragment phaseOne = (PhaseOneFragment) owner;
                    ConstraintLayout clStudent6 = (ConstraintLayout) phaseOne._$_findCachedViewById(R.id.cl_student);
                    Intrinsics.checkNotNullExpressionValue(clStudent6, "cl_student");

                    // Here each role is passed separately: a selected card yields its name and an
                    // unselected one leaves null, so PhaseTwoFragment receives all the chosen
                    // roles rather than only the stored one.
                    String studentValue = null;
                    if (clStudent6.isSelected()) {
                        studentValue = "STUDENT";
                    }

                    String parentValue = null;
                    ConstraintLayout clParent7 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_parent);
                    Intrinsics.checkNotNullExpressionValue(clParent7, "cl_parent");
                    if (clParent7.isSelected()) {
                        parentValue = "PARENT";
                    }

                    String workerValue = null;
                    ConstraintLayout clWorker7 = (ConstraintLayout) ((PhaseOneFragment) owner)._$_findCachedViewById(R.id.cl_worker);
                    Intrinsics.checkNotNullExpressionValue(clWorker7, "cl_worker");
                    if (clWorker7.isSelected()) {
                        workerValue = "WORKER";
                    }
                    PhaseTwoFragment instance = new PhaseTwoFragment();
                    // Entries 0 to 3 of PhaseTwoFragment.$$delegatedProperties must line up with
                    // the gender, student, parent and worker delegates they are paired with here.
                    instance.genderDelegate$delegate.setValue(instance, PhaseTwoFragment.$$delegatedProperties[0], "");
                    instance.student$delegate.setValue(instance, PhaseTwoFragment.$$delegatedProperties[1], studentValue);
                    instance.parent$delegate.setValue(instance, PhaseTwoFragment.$$delegatedProperties[2], parentValue);
                    instance.worker$delegate.setValue(instance, PhaseTwoFragment.$$delegatedProperties[3], workerValue);
                    phaseOne.start(instance);
                }
                return;
            case 4:
                ((PhaseOneFragment) owner).pop();
                return;
            default:
                throw null;
        }
    }

    /**
     * Selects which branch onClick runs, and stays fixed for the listener's lifetime.
     */
    public final int index;
    /**
     * Held as Object, but every use casts it to PhaseOneFragment.
     */
    public final Object owner;

    public ChoiceClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }
}
