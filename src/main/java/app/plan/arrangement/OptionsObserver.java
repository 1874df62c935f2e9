/*
 * Turns the hobby tag groups from the observed source into OptionWrapper lists on the host, then
 * restores the user's saved choices. Each of the three groups (going out, staying at home, going
 * out with children) becomes its own list, and a null group leaves the matching host field null.
 * It then reapplies the saved place or kids choice, depending on whether the user's first identity
 * is PARENT. Next it marks each saved interest id as selected and adds it to selectedIds, and
 * finally redraws the interest list. Saved values are read from the plan_sp_file preferences.
 */
package app.plan.arrangement;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.plan.hobby.model.HobbyTagGroups;
import app.plan.hobby.model.OptionWrapper;
import app.plan.hobby.model.PlanOptionInfo;
import com.alibaba.fastjson.JSON;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import app.util6.CommonUtils;

public final class OptionsObserver<T> implements Observer {
    public final PlanFragment host;

    public OptionsObserver(PlanFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object t) {
        HobbyTagGroups it = (HobbyTagGroups) t;
        ArrayList outList;
        List temp = it.getGO_OUT();
        if (temp != null) {
            // Capacity is the group's size when it is a collection, otherwise 10.
            outList = new ArrayList(CollectionsKt.collectionSizeOrDefault(temp, 10));
            for (Object o : temp) {
                PlanOptionInfo item = (PlanOptionInfo) o;
                // Each wrapper is built by the same constructor call and takes its id, label and
                // source info from one PlanOptionInfo. A null element fails the check below with
                // NullPointerException.
                OptionWrapper optionWrapper = new OptionWrapper(null, 3, null, false, null);
                Intrinsics.checkNotNullExpressionValue(item, "it");
                optionWrapper.setId(item.getId());
                optionWrapper.setLabel(item.getName());
                optionWrapper.setOptionInfo(item);
                outList.add(optionWrapper);
            }
        } else
            outList = null;
        host.commonInterests = outList;

        ArrayList outList2;
        List temp2 = it.getSTAY_AT_HOME();
        if (temp2 != null) {
            outList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(temp2, 10));
            for (Object o : temp2) {
                PlanOptionInfo item2 = (PlanOptionInfo) o;
                OptionWrapper optionWrapper2 = new OptionWrapper(null, 3, null, false, null);
                Intrinsics.checkNotNullExpressionValue(item2, "it");
                optionWrapper2.setId(item2.getId());
                optionWrapper2.setLabel(item2.getName());
                optionWrapper2.setOptionInfo(item2);
                outList2.add(optionWrapper2);
            }
        } else
            outList2 = null;
        host.homeInterests = outList2;

        ArrayList outList3;
        List temp3 = it.getGO_OUT_WITH_CHILDREN();
        if (temp3 != null) {
            outList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(temp3, 10));
            for (Object o : temp3) {
                PlanOptionInfo item3 = (PlanOptionInfo) o;
                OptionWrapper optionWrapper3 = new OptionWrapper(null, 3, null, false, null);
                Intrinsics.checkNotNullExpressionValue(item3, "it");
                optionWrapper3.setId(item3.getId());
                optionWrapper3.setLabel(item3.getName());
                optionWrapper3.setOptionInfo(item3);
                outList3.add(optionWrapper3);
            }
        } else {
            outList3 = null;
        }

        host.kidInterests = outList3;

        // -1 is the default when no place or kids choice has been saved, and it is passed to the
        // select method unchanged.
        int place = CommonUtils.getPrefInt("plan_sp_file", "key_place", -1);
        int kids = CommonUtils.getPrefInt("plan_sp_file", "key_kids", -1);
        String interest = CommonUtils.getPrefString("plan_sp_file", "key_interest", "[]");
        // Parents get the kids selection and everyone else gets the place selection. This runs
        // before the restore below, which searches host.interestItems as it stands after this
        // call.
        if (Intrinsics.areEqual(host.userInfo.firstIdentity(), "PARENT")) {
            PlanFragment.selectKids(host, kids);
        } else {
            PlanFragment.selectPlace(host, place);
        }

        // Example: saved text [3,7] with interest items whose ids are 3 and 5 marks the item with
        // id 3 as selected and adds 3 to selectedIds; 7 has no match and changes nothing. The
        // default [] gives an empty list, so nothing is restored.
        Iterable interestIds = (Iterable) JSON.parseArray(interest, Long.class);
        if (interestIds != null) {
            ArrayList targetItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(interestIds, 10));
            for (Object item2 : interestIds) {
                long interestId = ((Number) item2).longValue();
                OptionWrapper targetOption = null;
                if (host.interestItems != null) {
                    // A linear search for the first item whose id equals the saved id. If
                    // interestItems is null, no item can be selected.
                    Iterator iterator = host.interestItems.iterator();
                    Object match;

                    while (true) {
                        if (iterator.hasNext()) {
                            Object elem = iterator.next();
                            OptionWrapper candidate = (OptionWrapper) elem;
                            if (Intrinsics.areEqual(candidate.getId(), (long) interestId)) {
                                match = elem;
                                break;
                            }
                        } else {
                            match = null;
                            break;
                        }
                    }

                    targetOption = (OptionWrapper) match;
                }

                if (targetOption != null) {
                    targetOption.setSelected(true);
                }

                Number id;
                Boolean added;
                if (targetOption != null && (id = targetOption.getId()) != null) {
                    // Adds to selectedIds only for a found item with a non-null id.
                    added = host.selectedIds.add(id.longValue());
                } else {
                    added = null;
                }

                targetItems.add(added);
            }

        }

        // One full redraw after all changes shows the restored selection.
        host.interestAdapter.notifyDataSetChanged();
    }
}
