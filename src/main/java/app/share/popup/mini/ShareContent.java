/*
 * Carries what a share sends: its type, texts, media, bitmaps and link fields. The nested builder
 * fills defaults in its constructor, takes values through setters or direct field writes, and
 * copies everything into a new content object in a single step on build(). ShareItemClickListener
 * creates an IMAGE builder, sets the thumbnail, title, content and media, and hands the result to
 * ShareAction.
 */
package app.share.popup.mini;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ShareContent implements Cloneable {
	public Bitmap image;
	public ShareType type;
	/**
	 * 分享的标题
	 */
	public String title;
	/**
	 * 分享的内容
	 */
	public String content;
	public ShareMedia media;
	public String description;
	public Bitmap thumbnail;
	public String link;
	public String target;
	public String extra;
	
	public String extraKey;
	public String source;
	public String sourceUrl;
	
	/**
	 * Fields are copied across under other names: builder.source becomes link, builder.link
	 * becomes target, extraValue becomes extraKey, extraUrl becomes source and extraSource becomes
	 * sourceUrl. extra is set to null and image is left unset.
	 */
	ShareContent(ShareContentBuilder builder) {
		this.type = builder.type;
		this.title = builder.title;
		this.content = builder.content;
		this.media = builder.media;
		this.description = builder.description;
		this.thumbnail = builder.thumbnail;
		this.link = builder.source;
		this.target = builder.link;
		this.extra = null;
		this.extraKey = builder.extraValue;
		this.source = builder.extraUrl;
		this.sourceUrl = builder.extraSource;
		
	}
	
	public static class ShareContentBuilder {
		public ShareType type;
		
		public String title;
		
		public String content;
		
		public ShareMedia media;
		
		public String description;
		
		public Bitmap thumbnail;
		
		public String source;
		
		public String link;
		
		public String extraValue;
		
		public String extraUrl;
		
		public String extraSource;
		
		/**
		 * Title, content, description and source start as empty strings, media and thumbnail as
		 * null, and link as a fixed address. A build() with no setters therefore has no null texts
		 * except the three extra fields, which stay null until set.
		 */
		public ShareContentBuilder(ShareType type) {
			this.type = type;
			this.title = "";
			this.content = "";
			this.media = null;
			this.description = "";
			this.source = "";
			this.thumbnail = null;
			this.link = "https://www.sample-portal.example";
		}
		
		/** Empty content is replaced by a single space. */
		public ShareContentBuilder setContent(String content) {
			// TextUtils.isEmpty is also true for null, so setContent(null) stores a space too.
			if (TextUtils.isEmpty(content)) {
				this.content = " ";
			}
			else {
				this.content = content;
			}
			return this;
		}
		
		public ShareContentBuilder setLink(String link) {
			this.link = link;
			return this;
		}
		
		public ShareContentBuilder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public ShareContentBuilder setMedia(ShareMedia media) {
			this.media = media;
			return this;
		}
		
		/** Mini-program id. */
		public ShareContentBuilder setExtraUrl(String extraUrl) {
			this.extraUrl = extraUrl;
			return this;
		}
		
		/** Mini-program link. */
		public ShareContentBuilder setExtraValue(String extraValue) {
			this.extraValue = extraValue;
			return this;
		}
		
		/** Mini-program title. */
		public ShareContentBuilder setExtraSource(String extraSource) {
			this.extraSource = extraSource;
			return this;
		}
		
		public ShareContent build() {
			return new ShareContent(this);
		}
	}
	
	
	public enum ShareType {
		/** 文字分享 **/
		TEXT,
		/** 图片分享 **/
		IMAGE,
		/** 音乐分享 **/
		MUSIC,
		/** 视频分享 **/
		VIDEO,
		/** 网页分享 **/
		WEB,
		/** 小程序分享 **/
		MINI_PROGRAM
	}
	
	/**
	 * Object.clone makes a shallow copy, so the copy shares the same Bitmap and ShareMedia objects
	 * as the original.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
