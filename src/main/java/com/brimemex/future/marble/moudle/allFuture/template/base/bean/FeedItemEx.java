/*
 * Extends FeedItem with extra per-item data: a creator TagInfo, a Site, ad code strings, common
 * tags, a preformatted time string and a list of CommentContent for detail. Each field is public
 * and has a plain getter and setter with no checks or copies, so reading the field and calling its
 * getter give the same reference.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import app.richeditor.model.CommentContent;
import app.tag.CommonTag;
import app.allfuture.common.paging.TagInfo;

import java.io.Serializable;
import java.util.List;

public class FeedItemEx extends FeedItem implements Serializable {

    public TagInfo creator;
    public Site site;
    public List<String> adCode;
    public List<CommonTag> commonTagList;
    public String formatedTimeDesc;
    public List<CommentContent> detail;

    public List<String> getAdCode() {
        return adCode;
    }

    public List<CommonTag> getCommonTagList() {
        return commonTagList;
    }

    public TagInfo getCreator() {
        return creator;
    }

    public List<CommentContent> getDetail() {
        return detail;
    }

    public void setDetail(List<CommentContent> detail) {
        this.detail = detail;
    }

    public String getFormatedTimeDesc() {
        return formatedTimeDesc;
    }

    public void setFormatedTimeDesc(String formatedTimeDesc) {
        this.formatedTimeDesc = formatedTimeDesc;
    }

    /**
     * Overrides the FeedItem accessor, so a call made through a FeedItem reference returns this
     * class's site field.
     */
    @Override
    public Site getSite() {
        return site;
    }

    public void setAdCode(List<String> adCode) {
        this.adCode = adCode;
    }

    public void setCommonTagList(List<CommonTag> commonTagList) {
        this.commonTagList = commonTagList;
    }

    public void setCreator(TagInfo creator) {
        this.creator = creator;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }
}
