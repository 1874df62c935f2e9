package com.brimemex.future.marble.moudle.allFuture.template.base;

/**
 * Supplies view ids to BaseListFragment. Returning 0 makes the matching check skip that section
 * entirely, without hiding it.
 */
public interface IListTemplate {
    

    /**
     * 当前Fragment需要填充过滤筛选内容的View的ID
     * 如果不需要展示过滤筛选View，返回0
     * @return 过滤筛选View的ID，或0
     */
    int getFilterId();


    /**
     * 当前Fragment需要填充标签内容的View的ID
     * 如果不需要展示标签View，返回0
     * @return 标签View的ID，或0
     */
    int getTabId();


    /**
     * 当前Fragment需要填充流式标签内容的View的ID
     * 如果不需要展示标签View，返回0
     * @return 标签View的ID，或0
     */
    int getTagId();

    /**
     * 当前Fragment需要填充Feed内容的View的ID
     * 如果不需要展示Feed View，返回0
     * @return Feed View的ID，或0
     */
    int getFeedId();

    /**
     * 当前Fragment需要填充错误提示内容的View的ID
     * 如果不需要展示错误提示View，返回0
     * @return 错误提示View的ID，或0
     */
    int getErrorId();

    /**
     * 当前Fragment需要填充顶部Bar View的ID
     * 如果不需要展示顶部Bar View，返回0
     * @return 顶部Bar View的ID，或0
     */
    int getTopBarId();

}
