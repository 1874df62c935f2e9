/*
 * Lets a page report its own page name, and its parent's page name for a given fragment.
 */
package app.page;

import androidx.fragment.app.Fragment;

public interface PageNameProvider {

    /**
     * 获取当前 PageName
     */
    String getPageName();

    /**
     * 获取父级 PageName
     */
    String getParentPageName(Fragment fragment);
}
