/*
 * Tab-select callback that forwards the tab change to the pager delegate. For selected index 3 it
 * shows an icon that opens and closes the filter panel of the current WholeSceneFragment, and for
 * other indexes it hides the icon. HomeFragment2.filterExpanded records whether the panel is open,
 * and each toggle turns the icon half a turn and either hides filter_root or calls showFilter.
 */
package app.home.location;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.home.feed.BaseChannelFragment;
import app.home.feed.WholeSceneFragment;
import app.page.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FilterTabSelectAction extends Lambda implements Function4<Integer, List<? extends Integer>, Boolean, Boolean, Unit> {
    public final ActionSheetLambda filterContainer;
    public final d.f.a.w pagerState;

    public FilterTabSelectAction(ActionSheetLambda filterContainer, d.f.a.w pagerState) {
        // Arity 4 matches the four arguments that invoke receives.
        super(4);
        this.filterContainer = filterContainer;
        this.pagerState = pagerState;
    }

    @Override
    public Unit invoke(Integer index, List<? extends Integer> list, Boolean isSelected,
            Boolean aBoolean2) {
        int index2 = index.intValue();
        List<? extends Integer> dropdownFilterElementIndicesList = list;
        boolean isInstantly = isSelected.booleanValue();
        aBoolean2.booleanValue();
        // Only the value taken from the list by p0.u.f.k is used as the selected index. The
        // delegate call below is skipped when get_viewPagerDelegate() returns null.
        int selectedIndex = ((Number) p0.u.f.k(dropdownFilterElementIndicesList))
                .intValue();
        d.f.a.a0 mViewPagerDelegate = this.pagerState.A.get_viewPagerDelegate();
        if (mViewPagerDelegate != null) {
            mViewPagerDelegate.b(index2, selectedIndex);
        }
        // When isInstantly is true on index 3, the panel is toggled. When it is false on index 3,
        // the icon is only shown. Any other index hides the icon.
        if (isInstantly && selectedIndex == 3) {
            //做个动画 把图标竖转180度
            ImageView dsl_tab_image_view = (ImageView) this.filterContainer.fragment._$_findCachedViewById(R.id.dsl_tab_image_view);
            dsl_tab_image_view.setVisibility(View.VISIBLE);
            HomeFragment2 fragmentTmp = this.filterContainer.fragment;
            // filterExpanded is flipped before the animation starts, so it always holds the state
            // being moved to.
            if (fragmentTmp.filterExpanded) {
                //体现筛选条件的菜单弹起
                fragmentTmp.filterExpanded = false;
                // Closing turns the icon from 180 to 360 degrees and opening turns it from 0 to
                // 180. Each toggle therefore continues half a turn in the same direction, and
                // because 360 and 0 look the same, the next opening starts with no visible jump.
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        (ImageView) fragmentTmp._$_findCachedViewById(R.id.dsl_tab_image_view), "rotation", 180f, 360f);
                anim.setDuration(500L);
                anim.start();
                BaseChannelFragment wholeSceneFragment = fragmentTmp.currentItem;
                // currentItem is cast to WholeSceneFragment here. If it is unset, the Kotlin
                // uninitialized-property exception is thrown after the animation has already
                // started.
                if (wholeSceneFragment != null) {
                    ConstraintLayout filter_root = (ConstraintLayout) ((WholeSceneFragment) wholeSceneFragment)._$_findCachedViewById(R.id.filter_root);
                    filter_root.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
            } else {
                //体现筛选条件的菜单下降
                fragmentTmp.filterExpanded = true;
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        (ImageView) fragmentTmp._$_findCachedViewById(R.id.dsl_tab_image_view), "rotation", 0f, 180F);
                anim.setDuration(500L);
                anim.start();
                BaseChannelFragment wholeSceneFragment = fragmentTmp.currentItem;
                if (wholeSceneFragment != null) {
                    ((WholeSceneFragment) wholeSceneFragment).showFilter();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
                wholeSceneFragment = fragmentTmp.currentItem;
                if (wholeSceneFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
                    throw null;
                }
                ((WholeSceneFragment) wholeSceneFragment).topOffset = fragmentTmp.topOffset;
                Analysis analysis = Analytics.newAnalysis();
                analysis.setPageName("dlg_allthingslect");
                analysis.setActionType("show");
                Analytics.INSTANCE.report(analysis);
            }

        } else if (!isInstantly && selectedIndex == 3) {
            ImageView dsl_tab_image_view = (ImageView) this.filterContainer.fragment._$_findCachedViewById(R.id.dsl_tab_image_view);
            dsl_tab_image_view.setVisibility(View.VISIBLE);
        } else {
            ImageView dsl_tab_image_view = (ImageView) this.filterContainer.fragment._$_findCachedViewById(R.id.dsl_tab_image_view);
            dsl_tab_image_view.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
