/*
 * Wraps a fastjson JSONArray under the JSON key postIds. The constructor stores the given array
 * reference.
 */
package com.brimemex.future.marble.moudle.user.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PostIds {

	@JSONField(name = "postIds")
	public com.alibaba.fastjson.JSONArray postIds;

	public PostIds(com.alibaba.fastjson.JSONArray postIds) {
		this.postIds = postIds;
	}

}
