/*
 * Climbs from a fragment's parent until it meets a PageNameProvider and returns that provider's
 * page name, or logs the chain it passed and returns null.
 */
package app.page;

import androidx.fragment.app.Fragment;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class PageNameResolver {

    /**
     * 向上查找最近的 PageNameProvider 父级并返回其 PageName，找不到时记录路径并返回 null
     */
    public static String resolvePageName(PageNameProvider provider, Fragment fragment) {
        List<Fragment> paths = new ArrayList<>();
        // The fragment itself is never checked, only its ancestors.
        Fragment target = fragment.getParentFragment();
        while (target != null && !(target instanceof PageNameProvider)) {
            paths.add(target);
            target = target.getParentFragment();
        }
        if (target != null) {
            return ((PageNameProvider) target).getPageName();
        }
        // Example: for Child under A under B, with neither A nor B a provider, this logs Child's
        // full class name and then A->B.
        String message = fragment.getClass().getName() + "的父级 \n" +
                StringUtils.join(CollectionsKt.map(paths, input -> input.getClass().getSimpleName()), "->") + " \n没有PageName";
        Timber.e(message, new Object[0]);
        return null;
    }
}
