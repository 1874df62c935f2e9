/*
 * Holds state shared by objects of type T through an Android ViewModel: preset filter and tab
 * selections, the shared template info M, tag adapters, a FilterHelper and a template manager.
 * Sharers register and unregister themselves and are held only through weak references, so this
 * list does not keep them alive. The age and school-class presets reach the FilterHelper only if
 * it is already set, so setFilterHelper must run before those setters for the helper to receive
 * them.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.brimemex.future.marble.moudle.allFuture.template.FilterHelper;
import com.brimemex.future.marble.moudle.allFuture.template.base.ITemplateManager;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryTagAdapter;

import app.feed.adapter.ChannelTagAdapter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharedViewModel<T, M> extends ViewModel {
    public Long presetFilterTagId;
    public Long presetTabTagId;
    public String presetTag;
    public String presetAge;
    public List<String> presetSchoolClass;
    public int presetTabId;
    public M sharedTemplateInfo;
    public CategoryTagAdapter categoryTagAdapter;
    public ChannelTagAdapter tagListAdapter;
    public FilterHelper filterHelper;
    public ITemplateManager<T, M> templateManager;
    /**
     * Weak references let registered sharers be collected while still listed. registerSharer does
     * not check for duplicates before adding.
     */
    public List<WeakReference<T>> sharers;

    /**
     * The tab id and both tag ids start at -1 rather than null, so their getters return -1 until
     * set. Every other field starts null.
     */
    public SharedViewModel() {
        presetTabId = -1;
        presetFilterTagId = presetTabTagId = -1L;
        sharers = new LinkedList<>();
    }

    public CategoryTagAdapter getCategoryTagAdapter() {
        return categoryTagAdapter;
    }

    public FilterHelper getFilterHelper() {
        return filterHelper;
    }

    public String getPresetAge() {
        return presetAge;
    }

    public Long getPresetFilterTagId() {
        return presetFilterTagId;
    }

    public List<String> getPresetSchoolClass() {
        return presetSchoolClass;
    }

    public int getPresetTabId() {
        return presetTabId;
    }

    public Long getPresetTabTagId() {
        return presetTabTagId;
    }

    public String getPresetTag() {
        return presetTag;
    }

    public M getSharedTemplateInfo() {
        return sharedTemplateInfo;
    }

    public ChannelTagAdapter getTagListAdapter() {
        return tagListAdapter;
    }

    public ITemplateManager<T, M> getTemplateManager() {
        return templateManager;
    }

    public void registerSharer(T sharer) {
        WeakReference<T> reference = new WeakReference<>(sharer);
        sharers.add(reference);
    }

    public void setCategoryTagAdapter(CategoryTagAdapter categoryTagAdapter) {
        this.categoryTagAdapter = categoryTagAdapter;
    }

    public void setFilterHelper(FilterHelper filterHelper) {
        this.filterHelper = filterHelper;
    }

    /**
     * Sets the helper's default and current age to the same value. If filterHelper is still null,
     * only the field changes, and nothing in this class pushes the value to a helper set later.
     */
    public void setPresetAge(String presetAge) {
        this.presetAge = presetAge;
        if (null != filterHelper) {
            filterHelper.setDefaultAge(presetAge);
            filterHelper.setAge(presetAge);
        }
    }

    public void setPresetFilterTagId(Long presetFilterTagId) {
        this.presetFilterTagId = presetFilterTagId;
    }

    /**
     * Follows the same pattern as setPresetAge: the school-class list is passed to the helper as
     * both default and current value, and only if the helper is already set.
     */
    public void setPresetSchoolClass(List<String> presetSchoolClass) {
        this.presetSchoolClass = presetSchoolClass;
        if (null != filterHelper) {
            filterHelper.setDefaultStudentClass(presetSchoolClass);
            filterHelper.setStudentClass(presetSchoolClass);
        }
    }

    public void setPresetTabId(int presetTabId) {
        this.presetTabId = presetTabId;
    }

    public void setPresetTabTagId(Long presetTabTagId) {
        this.presetTabTagId = presetTabTagId;
    }

    public void setPresetTag(String presetTag) {
        this.presetTag = presetTag;
    }

    public void setSharedTemplateInfo(M sharedTemplateInfo) {
        this.sharedTemplateInfo = sharedTemplateInfo;
    }

    public void setTagListAdapter(ChannelTagAdapter tagListAdapter) {
        this.tagListAdapter = tagListAdapter;
    }

    public void setTemplateManager(ITemplateManager<T, M> templateManager) {
        this.templateManager = templateManager;
    }

    /**
     * Compares referents by identity, so only the exact instance matches. Every matching entry is
     * removed, so registering twice and unregistering once leaves no entry for that sharer.
     */
    public void unRegisterSharer(T sharer) {
        Iterator<WeakReference<T>> iterator = sharers.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> item = iterator.next();
            if (item.get() != null && item.get() == sharer) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns true only when sharedTemplateInfo is a Channel whose isShareTags is true. Null or
     * any other M type gives false.
     */
    public boolean useSharedTag() {
        if (null != sharedTemplateInfo && sharedTemplateInfo instanceof Channel) {
            return ((Channel) sharedTemplateInfo).isShareTags();
        }
        return false;
    }
}
