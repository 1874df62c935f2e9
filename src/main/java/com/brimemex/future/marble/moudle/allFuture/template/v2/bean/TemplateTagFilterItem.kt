/*
 * Copies a TemplateTag and adds a checked flag, so a filter list can mark which tags are selected.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean

class TemplateTagFilterItem(tag: TemplateTag) : TemplateTag() {
    var checked = false

    /**
     * Only these six fields are copied from the source tag.
     */
    init {
        this.commonCategoryId = tag.commonCategoryId
        this.isOnlyImportant = tag.isOnlyImportant
        this.name = tag.name
        this.isEnableBanner = tag.isEnableBanner
        this.isRegionType = tag.isRegionType
        this.commonTagId = tag.commonTagId
    }
}
