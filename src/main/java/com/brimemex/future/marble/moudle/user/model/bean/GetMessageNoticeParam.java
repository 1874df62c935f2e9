/*
 * Request parameters for fetching message notices: a page number and size, two lists of module
 * names, a timestamp and a type, each mapped by fastjson to a JSON key of the same name.
 */
package com.brimemex.future.marble.moudle.user.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetMessageNoticeParam {

	@JSONField(name = "page")
	public int page;

	@JSONField(name = "size")
	public int size;

	@JSONField(name = "socialModule")
	public List<String> socialModule;

	@JSONField(name = "systemModule")
	public List<String> systemModule;
/**
 * Boxed Long, so the timestamp can stay null, whereas page and size default to 0. fastjson leaves
 * null fields out of its output by default.
 */
@JSONField(name = "timestamp")
	public Long timestamp;
@JSONField(name = "type")
	public String type;

	public GetMessageNoticeParam() {
	}

	public int getPage() {
		return this.page;
	}

	public int getSize() {
		return this.size;
	}

	public List<String> getSocialModule() {
		return this.socialModule;
	}

	public List<String> getSystemModule() {
		return this.systemModule;
	}

	public Long getTimestamp() {
		return this.timestamp;
	}

	public String getType() {
		return this.type;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSocialModule(List<String> socialModule) {
		this.socialModule = socialModule;
	}

	public void setSystemModule(List<String> systemModule) {
		this.systemModule = systemModule;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

}
