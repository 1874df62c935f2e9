package com.brimemex.future.marble.moudle.user.model.bean;

import d.d.a.n.b;

public class PostIds {

	@b(name = "postIds")
	public d.d.a.b postIds;

	/**
	 * Stores the given reference as is. Later changes to that object are seen through this field.
	 */
	public PostIds(d.d.a.b postIds) {
		this.postIds = postIds;
	}

}
