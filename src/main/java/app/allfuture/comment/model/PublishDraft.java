/*
 * Groups the state of an unfinished publish: an editor document, an ActivityItem, a chosen image
 * and a tag list. These can be set together through the four-argument constructor or one by one,
 * and the no-argument constructor leaves all four null. The constructor takes the activity first
 * and the editor document second, which is not the order the fields are declared in.
 */
package app.allfuture.comment.model;

import app.richeditor.model.RichDocument;
import app.tag.CommonTag;
import imagepicker.model.ImageItem;

import java.util.List;

public class PublishDraft {

    public RichDocument cacheEditorBean;
    public ActivityItem activityBean;
    /**
     * Its type is imagepicker.model.ImageItem, because the single-type import takes precedence
     * over the ImageItem class in this package.
     */
    public ImageItem selectImage;
    public List<CommonTag> tags;

    public PublishDraft() {
    }

    public PublishDraft(ActivityItem activityBean,
                        RichDocument cacheEditorBean,
                        ImageItem selectImage,
                        List<CommonTag> tags) {
        this.activityBean = activityBean;
        this.cacheEditorBean = cacheEditorBean;
        this.selectImage = selectImage;
        this.tags = tags;
    }

    public ActivityItem getActivityBean() {
        return activityBean;
    }

    public RichDocument getCacheEditorBean() {
        return cacheEditorBean;
    }

    public ImageItem getSelectImage() {
        return selectImage;
    }

    public List<CommonTag> getTags() {
        return tags;
    }

    public void setActivityBean(ActivityItem activityBean) {
        this.activityBean = activityBean;
    }

    public void setCacheEditorBean(RichDocument cacheEditorBean) {
        this.cacheEditorBean = cacheEditorBean;
    }

    public void setSelectImage(ImageItem selectImage) {
        this.selectImage = selectImage;
    }

    public void setTags(List<CommonTag> tags) {
        this.tags = tags;
    }
}
